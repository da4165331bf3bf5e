package cn.fenritor.android.libary.entity;

import java.io.Serializable;

/**
 * Price lines for the price breakdown panel (PriceDetailedLayout) and the refund/change price
 * lists, all as text amounts: flight change (gqjp*), flight refund (tjp*), ticket (t*),
 * sight ticket (m*), tour (ly*), visa (qz*) and car (yc*) fees.
 */
public class PriceDetailedBen implements Serializable {

    private String gqjpcj;
    private String gqjpgqf;
    private String gqjpfwf;
    private String tjpxsj;
    private String tjpjpjl;
    private String tjpjj;
    private String tjpjec;
    private String tjpsf;
    private String tjpqtsx;
    private String tjpsxf;
    private String tjpsfwf;
    private String tjpbxje;
    private String tpj;
    private String tbx;
    private String tfwf;
    private String tsxf;
    private String tqt;
    private String txpj;
    private String tgqfy;
    private String mpj;
    private String mbx;
    private String mfwf;
    private String msxf;
    private String mpsf;
    private String mtpj;
    private String lycrpj;
    private String lyetpj;
    private String lybx;
    private String lyfwf;
    private String lyttf;
    private String lysxf;
    private String qzyjf;
    private String qzf;
    private String qzfwf;
    private String qztkf;
    private String qzsxf;
    private String ycf;
    private String ycbx;
    private String ycyjf;
    private String ycfwf;

    public String getGqjpcj() {
        return gqjpcj;
    }

    public void setGqjpcj(String gqjpcj) {
        this.gqjpcj = gqjpcj;
    }

    public String getGqjpgqf() {
        return gqjpgqf;
    }

    public void setGqjpgqf(String gqjpgqf) {
        this.gqjpgqf = gqjpgqf;
    }

    public String getGqjpfwf() {
        return gqjpfwf;
    }

    public void setGqjpfwf(String gqjpfwf) {
        this.gqjpfwf = gqjpfwf;
    }

    public String getTjpxsj() {
        return tjpxsj;
    }

    public void setTjpxsj(String tjpxsj) {
        this.tjpxsj = tjpxsj;
    }

    public String getTjpjpjl() {
        return tjpjpjl;
    }

    public void setTjpjpjl(String tjpjpjl) {
        this.tjpjpjl = tjpjpjl;
    }

    public String getTjpjj() {
        return tjpjj;
    }

    public void setTjpjj(String tjpjj) {
        this.tjpjj = tjpjj;
    }

    public String getTjpjec() {
        return tjpjec;
    }

    public void setTjpjec(String tjpjec) {
        this.tjpjec = tjpjec;
    }

    public String getTjpsf() {
        return tjpsf;
    }

    public void setTjpsf(String tjpsf) {
        this.tjpsf = tjpsf;
    }

    public String getTjpqtsx() {
        return tjpqtsx;
    }

    public void setTjpqtsx(String tjpqtsx) {
        this.tjpqtsx = tjpqtsx;
    }

    public String getTjpsxf() {
        return tjpsxf;
    }

    public void setTjpsxf(String tjpsxf) {
        this.tjpsxf = tjpsxf;
    }

    public String getTjpsfwf() {
        return tjpsfwf;
    }

    public void setTjpsfwf(String tjpsfwf) {
        this.tjpsfwf = tjpsfwf;
    }

    public String getTjpbxje() {
        return tjpbxje;
    }

    public void setTjpbxje(String tjpbxje) {
        this.tjpbxje = tjpbxje;
    }

    public String getTpj() {
        return tpj;
    }

    public void setTpj(String tpj) {
        this.tpj = tpj;
    }

    public String getTbx() {
        return tbx;
    }

    public void setTbx(String tbx) {
        this.tbx = tbx;
    }

    public String getTfwf() {
        return tfwf;
    }

    public void setTfwf(String tfwf) {
        this.tfwf = tfwf;
    }

    public String getTsxf() {
        return tsxf;
    }

    public void setTsxf(String tsxf) {
        this.tsxf = tsxf;
    }

    public String getTqt() {
        return tqt;
    }

    public void setTqt(String tqt) {
        this.tqt = tqt;
    }

    public String getTxpj() {
        return txpj;
    }

    public void setTxpj(String txpj) {
        this.txpj = txpj;
    }

    public String getTgqfy() {
        return tgqfy;
    }

    public void setTgqfy(String tgqfy) {
        this.tgqfy = tgqfy;
    }

    public String getMpj() {
        return mpj;
    }

    public void setMpj(String mpj) {
        this.mpj = mpj;
    }

    public String getMbx() {
        return mbx;
    }

    public void setMbx(String mbx) {
        this.mbx = mbx;
    }

    public String getMfwf() {
        return mfwf;
    }

    public void setMfwf(String mfwf) {
        this.mfwf = mfwf;
    }

    public String getMsxf() {
        return msxf;
    }

    public void setMsxf(String msxf) {
        this.msxf = msxf;
    }

    public String getMpsf() {
        return mpsf;
    }

    public void setMpsf(String mpsf) {
        this.mpsf = mpsf;
    }

    public String getMtpj() {
        return mtpj;
    }

    public void setMtpj(String mtpj) {
        this.mtpj = mtpj;
    }

    public String getLycrpj() {
        return lycrpj;
    }

    public void setLycrpj(String lycrpj) {
        this.lycrpj = lycrpj;
    }

    public String getLyetpj() {
        return lyetpj;
    }

    public void setLyetpj(String lyetpj) {
        this.lyetpj = lyetpj;
    }

    public String getLybx() {
        return lybx;
    }

    public void setLybx(String lybx) {
        this.lybx = lybx;
    }

    public String getLyfwf() {
        return lyfwf;
    }

    public void setLyfwf(String lyfwf) {
        this.lyfwf = lyfwf;
    }

    public String getLyttf() {
        return lyttf;
    }

    public void setLyttf(String lyttf) {
        this.lyttf = lyttf;
    }

    public String getLysxf() {
        return lysxf;
    }

    public void setLysxf(String lysxf) {
        this.lysxf = lysxf;
    }

    public String getQzyjf() {
        return qzyjf;
    }

    public void setQzyjf(String qzyjf) {
        this.qzyjf = qzyjf;
    }

    public String getQzf() {
        return qzf;
    }

    public void setQzf(String qzf) {
        this.qzf = qzf;
    }

    public String getQzfwf() {
        return qzfwf;
    }

    public void setQzfwf(String qzfwf) {
        this.qzfwf = qzfwf;
    }

    public String getQztkf() {
        return qztkf;
    }

    public void setQztkf(String qztkf) {
        this.qztkf = qztkf;
    }

    public String getQzsxf() {
        return qzsxf;
    }

    public void setQzsxf(String qzsxf) {
        this.qzsxf = qzsxf;
    }

    public String getYcf() {
        return ycf;
    }

    public void setYcf(String ycf) {
        this.ycf = ycf;
    }

    public String getYcbx() {
        return ycbx;
    }

    public void setYcbx(String ycbx) {
        this.ycbx = ycbx;
    }

    public String getYcyjf() {
        return ycyjf;
    }

    public void setYcyjf(String ycyjf) {
        this.ycyjf = ycyjf;
    }

    public String getYcfwf() {
        return ycfwf;
    }

    public void setYcfwf(String ycfwf) {
        this.ycfwf = ycfwf;
    }
}
