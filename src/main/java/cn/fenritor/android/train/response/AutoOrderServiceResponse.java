/*
 * Holds the result of adding an automatic ticket-grabbing service to an order: the order number,
 * the grab status and its display text, departure date, train number, seat type, grab mode and
 * priority mode. It extends BaseResponse and has only paired getters and setters, with no logic,
 * so any parsing or checking of these values happens in its callers.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 添加订单自动抢票服务返回
 */
public class AutoOrderServiceResponse extends BaseResponse {

    /**
     * No field is parsed or checked here; callers must interpret the status codes, dates and modes
     * themselves.
     */
    private String ddbh;            //订单编号
    private String qpzt;               //抢票状态
    private String qpztzw;             //抢票状态中文
    private String qpcfrq;             //抢票出发日期
    private String qpcch;              //抢票乘车车次
    private String qpzwlx;             //抢票座位类型
    private String qpfs;                //抢票方式
    private String yxfs;                //优先方式

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getQpzt() {
        return qpzt;
    }

    public void setQpzt(String qpzt) {
        this.qpzt = qpzt;
    }

    public String getQpztzw() {
        return qpztzw;
    }

    public void setQpztzw(String qpztzw) {
        this.qpztzw = qpztzw;
    }

    public String getQpcfrq() {
        return qpcfrq;
    }

    public void setQpcfrq(String qpcfrq) {
        this.qpcfrq = qpcfrq;
    }

    public String getQpcch() {
        return qpcch;
    }

    public void setQpcch(String qpcch) {
        this.qpcch = qpcch;
    }

    public String getQpzwlx() {
        return qpzwlx;
    }

    public void setQpzwlx(String qpzwlx) {
        this.qpzwlx = qpzwlx;
    }

    public String getQpfs() {
        return qpfs;
    }

    public void setQpfs(String qpfs) {
        this.qpfs = qpfs;
    }

    public String getYxfs() {
        return yxfs;
    }

    public void setYxfs(String yxfs) {
        this.yxfs = yxfs;
    }
}
