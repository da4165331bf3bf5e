package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for violation data attached to a listing: a list of FlightViolationInfo
 * items, a gkfs string and the sfwb flag, which booleanIsWeiBei combines into one answer.
 */
public class InternationalListTravelInfo implements Serializable {
    private String gkfs;
    private List<FlightViolationInfo> wbsxjh;
    private String sfwb;// 是否违背 1 为违背 0为不违背

    // 有违背事项且sfwb为1时才算违背
    public boolean booleanIsWeiBei(){
    	// A null or empty list gives false, as does an sfwb that is null or anything other than
    	// "1"; calling "1".equals means a null sfwb needs no separate check.
    	return wbsxjh!=null&&!wbsxjh.isEmpty()&&"1".equals(sfwb);
    }
    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public List<FlightViolationInfo> getWbsxjh() {
        return wbsxjh;
    }

    public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
        this.wbsxjh = wbsxjh;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

}
