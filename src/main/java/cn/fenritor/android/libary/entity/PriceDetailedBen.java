/*
 * Holds price amounts in one private field each, with a getter and setter per field and no logic
 * between them. The tjp fields are doubles that start at 0.0, so an unset amount reads as zero;
 * every other field is a String that stays null until set. No value is validated, parsed or
 * formatted here, and each setter stores exactly what it receives.
 */
package cn.fenritor.android.libary.entity;

import java.io.Serializable;

/**
 * Price lines for the price breakdown panel (PriceDetailedLayout) and the refund/change price
 * lists: flight change (gqjp*), flight refund (tjp*, as numbers), ticket (t*), sight ticket (m*),
 * tour (ly*), visa (qz*) and car (yc*) amounts, the others as text.
 */
public class PriceDetailedBen implements Serializable {

    /**
     * Kept as text, so an absent amount (null) and an empty string are different states.
     */
    private String gqjpcj;
    private String gqjpgqf;
    private String gqjpfwf;
    /**
     * These nine amounts are doubles: never null, 0.0 until set, and subject to binary
     * floating-point rounding, so 0.1 + 0.2 sums to 0.30000000000000004.
     */
    private double tjpxsj;
    private double tjpjpjl;
    private double tjpjj;
    private double tjpjec;
    private double tjpsf;
    private double tjpqtsx;
    private double tjpsxf;
    private double tjpsfwf;
    private double tjpbxje;
    /**
     * From here every field is a String again, under the same null-until-set rule as the gqjp
     * fields.
     */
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

    /**
     * Returns the stored reference as is; a String cannot be changed through it.
     */
    public String getGqjpcj() {
        return gqjpcj;
    }

    /**
     * Overwrites without checks; passing null returns the amount to its unset state.
     */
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

    /**
     * Returns 0.0 when never set, the same value as a real zero amount.
     */
    public double getTjpxsj() {
        return tjpxsj;
    }

    /**
     * Accepts any double, including negatives and NaN.
     */
    public void setTjpxsj(double tjpxsj) {
        this.tjpxsj = tjpxsj;
    }

    public double getTjpjpjl() {
        return tjpjpjl;
    }

    public void setTjpjpjl(double tjpjpjl) {
        this.tjpjpjl = tjpjpjl;
    }

    public double getTjpjj() {
        return tjpjj;
    }

    public void setTjpjj(double tjpjj) {
        this.tjpjj = tjpjj;
    }

    public double getTjpjec() {
        return tjpjec;
    }

    public void setTjpjec(double tjpjec) {
        this.tjpjec = tjpjec;
    }

    public double getTjpsf() {
        return tjpsf;
    }

    public void setTjpsf(double tjpsf) {
        this.tjpsf = tjpsf;
    }

    public double getTjpqtsx() {
        return tjpqtsx;
    }

    public void setTjpqtsx(double tjpqtsx) {
        this.tjpqtsx = tjpqtsx;
    }

    public double getTjpsxf() {
        return tjpsxf;
    }

    public void setTjpsxf(double tjpsxf) {
        this.tjpsxf = tjpsxf;
    }

    public double getTjpsfwf() {
        return tjpsfwf;
    }

    public void setTjpsfwf(double tjpsfwf) {
        this.tjpsfwf = tjpsfwf;
    }

    public double getTjpbxje() {
        return tjpbxje;
    }

    public void setTjpbxje(double tjpbxje) {
        this.tjpbxje = tjpbxje;
    }

    /**
     * Returned unchanged; turning it into a number is left to the caller, who also meets null and
     * non-numeric text.
     */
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

    /**
     * The class defines no equals, hashCode or toString, so two holders with the same amounts are
     * unequal under equals and print as object identities.
     */
    public void setYcfwf(String ycfwf) {
        this.ycfwf = ycfwf;
    }
}
