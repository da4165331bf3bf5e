package cn.fenritor.android.member.activity;

import java.io.Serializable;

/**
 * 版本更新信息: sts "1" when a newer version exists, bbh its version number, gxsm what changed,
 * qzgx "1" when the update is forced, url where to download it.
 */
public class UpdateInfo implements Serializable {

    private String sts;
    private String bbh;
    private String gxsm;
    private String qzgx;
    private String url;

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public String getGxsm() {
        return gxsm;
    }

    public void setGxsm(String gxsm) {
        this.gxsm = gxsm;
    }

    public String getQzgx() {
        return qzgx;
    }

    public void setQzgx(String qzgx) {
        this.qzgx = qzgx;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
