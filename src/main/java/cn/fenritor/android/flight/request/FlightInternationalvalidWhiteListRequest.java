package cn.fenritor.android.flight.request;

import java.util.List;
import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightInternationalvalidWhiteListRequest extends BaseRequest {
    private List<cn.fenritor.android.flight.entity.InternationalvalidWhiteInfo> cjrjh;
    private String cw;
    private String hbh;
    private String sid;
    private String zcid;


    public List<cn.fenritor.android.flight.entity.InternationalvalidWhiteInfo> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<cn.fenritor.android.flight.entity.InternationalvalidWhiteInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
