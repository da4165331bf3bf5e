/*
 * Reply that carries three lists of the same type, HzlBen: hczjh, hzljh and rmhzljh. It has plain
 * getters and setters only.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.HzlBen;

import java.util.ArrayList;

/**
 * Silences the compiler warnings about a missing serialVersionUID, which this subclass of a
 * Serializable base does not declare, and about unused members.
 */
@SuppressWarnings({"serial", "unused"})
public class HzlResponse extends BaseResponse {
    private ArrayList<HzlBen> hczjh;
    private ArrayList<HzlBen> hzljh;//核准列集合
    private ArrayList<HzlBen> rmhzljh;//人民币核准列集合

    public ArrayList<HzlBen> getHczjh() {
        return hczjh;
    }

    public void setHczjh(ArrayList<HzlBen> hczjh) {
        this.hczjh = hczjh;
    }

    public ArrayList<HzlBen> getHzljh() {
        return hzljh;
    }

    public void setHzljh(ArrayList<HzlBen> hzljh) {
        this.hzljh = hzljh;
    }

    public ArrayList<HzlBen> getRmhzljh() {
        return rmhzljh;
    }

    public void setRmhzljh(ArrayList<HzlBen> rmhzljh) {
        this.rmhzljh = rmhzljh;
    }
}
