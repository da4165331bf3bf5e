/*
 * Holds the detail of one special-car order as flat string fields with plain getters and setters.
 * The fields cover the order's identity and status, booking and use times, origin and destination
 * with coordinates, passenger and product details, rules, dispatch, driver and vehicle, amounts
 * and payment. No value is checked, parsed or converted here, so every number, time and flag
 * reaches the caller as raw text that may be null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

//专车获取订单详情响应实体类
public class SpecialCarOrderDetailResponse extends BaseResponse {

    /**订单编号**/
    private String ddbh;
    /**订单状态**/
    private String ddzt;
    /**订单状态中文**/
    private String ddztzw;

    /**预约时间**/
    private String yysj;
    /**用车时间**/
    private String ycsj;
    /**出发地名称**/
    private String cfdmc;
    /**出发地经度**/
    private String  cfjd;
    /**出发地纬度**/
    private String  cfwd;

    /**目的地名称**/
    private String  mddmc;
    /**目的地经度**/
    private String  mdjd;
    /**目的地纬度**/
    private String  mdwd;

    /**乘客姓名**/
    private String  xcjl;
    /**乘车人数**/
    private String  xchs;
    /**用车类型**/
    private String  yclx;
    /**车型种名称**/
    private String  cxzmc;
    /**供应商名称**/
    private String gysmc;
    /**取消规则**/
    private String qxgz;
    /**订单规则**/
    private String ddgz;
    /**服务用时**/
    private String fwys;
    /**服务标准**/
    private String fwbz;

    /**出库姓名**/
    private String ckxm;
    /**出库时间**/
    private String cksj;
    /**司机姓名**/
    private String sjxm;
    /**司机电话**/
    private String sjsj;
    /**车牌号**/
    private String cph;
    /**车型描述**/
    private String cxms;
    /**义务价格**/
    private String ygje;
    /**实付价格**/
    private String sfje;
    //支付方式
    private String  zffs;
    //支付账号
    private String  zfzh;

    //是否可取消(1=可取消，0=不可取消)
    private String sfkqx;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    /**
     * The status code here and its display text in ddztzw are separate fields that nothing in this
     * class keeps in step. Branch on the code and show the text.
     */
    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    /**
     * yysj and ycsj are plain strings with no format enforced. Any conversion to a date must cope
     * with null or unexpected text.
     */
    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    /**
     * Coordinates arrive as text. Double.parseDouble throws on null or blank input, so check for a
     * missing value before placing the origin on a map.
     */
    public String getCfjd() {
        return cfjd;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    public String getCfwd() {
        return cfwd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    /**
     * The destination coordinates have the same shape as the origin's: strings that must be parsed
     * and may be absent.
     */
    public String getMdjd() {
        return mdjd;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public String getMdwd() {
        return mdwd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public String getXcjl() {
        return xcjl;
    }

    public void setXcjl(String xcjl) {
        this.xcjl = xcjl;
    }

    /**
     * The passenger count is text, not an int. Parse it before comparing or doing arithmetic.
     */
    public String getXchs() {
        return xchs;
    }

    public void setXchs(String xchs) {
        this.xchs = xchs;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getDdgz() {
        return ddgz;
    }

    public void setDdgz(String ddgz) {
        this.ddgz = ddgz;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getSjxm() {
        return sjxm;
    }

    public void setSjxm(String sjxm) {
        this.sjxm = sjxm;
    }

    /**
     * The phone number is kept as text, so leading zeros and separators survive as received.
     */
    public String getSjsj() {
        return sjsj;
    }

    public void setSjsj(String sjsj) {
        this.sjsj = sjsj;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    /**
     * ygje and sfje are amounts held as strings. No rounding or arithmetic happens here, and a
     * decimal type avoids float error if they are combined.
     */
    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    /**
     * Compare as text. Per the field comment, "1" allows cancelling and "0" does not. Null or any
     * other value matches neither check.
     */
    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }
}
