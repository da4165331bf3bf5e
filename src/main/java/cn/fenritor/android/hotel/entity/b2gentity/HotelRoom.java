/*
 * Describes one room type with its rate plans jgjhlb, and derives room-level selection and
 * availability from each plan's choose flag and srft value. isChoose, canChoose, getChoosedRp and
 * getCanChoosedRp rescan jgjhlb on every call and keep no cached result, so they reflect the flags
 * at that moment. cleanChoose is the counterpart that turns every flag off. A null or empty jgjhlb
 * counts as nothing chosen, nothing choosable and not full.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.BaseDataImage;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @二级实体 HotelRoom.java
 */

public class HotelRoom implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * @属性 fxid
     */

    private String fxid;
    /**
     * @属性 fxmc
     */

    private String fxmc;
    /**
     * @属性 tjrs
     */

    private int tjrs;
    /**
     * @属性 fxzt
     */

    private String fxzt;
    /**
     * @属性 ssjh
     */
    private ArrayList<BaseDataFacilitie> ssjh;
    /**
     * @属性 tpjh
     */
    private ArrayList<BaseDataImage> tpjh;
    /**
     * @属性 lc
     */

    private String lc;
    /**
     * @属性 mj
     */

    private String mj;
    /**
     * @属性 kd
     */

    private String kd;
    /**
     * @属性 fxms
     */

    private String fxms;
    /**
     * @属性 cx
     */

    private String cx;
    /**
     * @属性 cxms
     */

    private String cxms;
    /**
     * @属性 fxzdj
     */

    private String fxzdj;
    /**
     * @属性 net
     */

    private String net;
    private String fxywmc;

    /**
     * @属性 jgjhlb
     */
    private ArrayList<RoomRatePlan> jgjhlb;
    /**
     * Package-private and starting at 0, so code in this package can write it directly. Within
     * this class it is only read, by getRoomNum.
     */
    int roomNum = 0;
    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getFxmc() {
        return fxmc;
    }

    public void setFxmc(String fxmc) {
        this.fxmc = fxmc;
    }

    public int getTjrs() {
        // Clamps unset or invalid counts to at least one: 0 and -3 both give 1, while 2 stays 2.
        if (tjrs <= 0) {
            return 1;
        }
        return tjrs;
    }

    public void setTjrs(int tjrs) {
        this.tjrs = tjrs;
    }

    public String getFxzt() {
        return fxzt;
    }

    public void setFxzt(String fxzt) {
        this.fxzt = fxzt;
    }

    public ArrayList<BaseDataFacilitie> getSsjh() {
        return ssjh;
    }

    public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
        this.ssjh = ssjh;
    }

    public ArrayList<BaseDataImage> getTpjh() {
        return tpjh;
    }

    public void setTpjh(ArrayList<BaseDataImage> tpjh) {
        this.tpjh = tpjh;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getFxms() {
        return fxms;
    }

    public void setFxms(String fxms) {
        this.fxms = fxms;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    public String getFxzdj() {
        return fxzdj;
    }

    public void setFxzdj(String fxzdj) {
        this.fxzdj = fxzdj;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public ArrayList<RoomRatePlan> getJgjhlb() {
        return jgjhlb;
    }

    public void setJgjhlb(ArrayList<RoomRatePlan> jgjhlb) {
        this.jgjhlb = jgjhlb;
    }

    public String getFxywmc() {
        return fxywmc;
    }

    public void setFxywmc(String fxywmc) {
        this.fxywmc = fxywmc;
    }

    /**
     * 是否 全房
     *
     * @return
     */
    public boolean isFullRoom() {
        boolean isFull = false;
        // The null/empty guard matters because allRoomBack returns true for an empty list. Without
        // this guard, a room with no plans would report full.
        if (jgjhlb != null && !jgjhlb.isEmpty() && allRoomBack()) {
            isFull = true;
        }
        return isFull;
    }

    public boolean isChoose() {
        // Delegates to haseChoose, which stops at the first chosen plan.
        return haseChoose();
    }

    /**
     * 是否可以选择
     *
     * @return
     */
    public boolean canChoose() {
        boolean canChoose = false;
        // True when at least one plan is still unchosen. Three plans with two chosen gives true;
        // all chosen gives false. The loop does not break, but the result is the same.
        if (jgjhlb != null && !jgjhlb.isEmpty()) {
            for (RoomRatePlan rp : jgjhlb) {
                if (!rp.isChoose()) {
                    canChoose = true;
                }
            }
        }
        return canChoose;
    }

    /**
     * 清除所有选择
     */
    public void cleanChoose() {
        if (jgjhlb != null && !jgjhlb.isEmpty()) {
            for (RoomRatePlan rp : jgjhlb) {
                // Only flags that are currently set are written. A null or empty jgjhlb makes this
                // a no-op.
                if (rp.isChoose()) {
                    rp.setChoose(false);
                }
            }
        }
    }

    /**
     * @return 得到选择的入住信息
     */
    public ArrayList<RoomRatePlan> getChoosedRp() {
        // Together with getCanChoosedRp, this splits jgjhlb into chosen and unchosen plans, each
        // in list order.
        return getChoosePlan(true);
    }

    public ArrayList<RoomRatePlan> getCanChoosedRp() {
        return getChoosePlan(false);
    }


    /**
     * @return 获取选中或未选中的计划
     */
    private ArrayList<RoomRatePlan> getChoosePlan(boolean choose) {
        ArrayList<RoomRatePlan> choosedRp = new ArrayList<RoomRatePlan>();
        // Each call returns a fresh list, empty when jgjhlb is null or empty, so callers may
        // modify it without touching jgjhlb.
        if (jgjhlb != null && !jgjhlb.isEmpty()) {
            for (RoomRatePlan rp : jgjhlb) {
                if (choose == rp.isChoose()) {
                    choosedRp.add(rp);
                }
            }
        }
        return choosedRp;
    }

    /**
     * 是否有选择的入住
     */
    private boolean haseChoose() {
        boolean haseChoose = false;
        if (jgjhlb != null && !jgjhlb.isEmpty()) {
            for (RoomRatePlan rp : jgjhlb) {
                if (rp.isChoose()) {
                    return true;
                }
            }
        }
        return haseChoose;
    }

    /**
     * 所有入住计划的房态都是满房
     *
     * @return
     */
    private boolean allRoomBack() {
        boolean allBack = true;
        if (jgjhlb != null && !jgjhlb.isEmpty()) {
            for (RoomRatePlan rm : jgjhlb) {
                // Null entries are skipped, so they neither make the room full nor stop it being
                // full. Plans ("2","2") give true, ("2","1") gives false, and (null,"2") gives
                // true.
                if (rm != null && !"2".equals(rm.getSrft())) {
                    allBack = false;
                    break;
                }
            }
        }
        return allBack;
    }

    /**
     * 获取可订房数
     * @return
     */
    public int getRoomNum() {
        return roomNum;
    }
}
