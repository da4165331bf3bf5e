/*
 * Holds one detail line as a serializable bean and adds one derived view. formatDatas turns the
 * approval entries in spmxjh into lists grouped by their spjb value, keeping only entries that
 * carry both a level and an opinion. Before grouping, it copies each entry's sprbm, sprxm and spzt
 * into sprbmmc, ygxm and zt on the same objects, so calling it changes the held entries. The other
 * members are plain accessors that store and return values as given, and both lists are held by
 * reference.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Only the implicit no-argument constructor exists, so a new instance has all strings and lists
 * null and isShow false.
 */
public class TravelAndApprovalReimburseDetailBodyinfos implements Serializable{
        private String cfd;
        private String ddd;
        private String id;
        private String tkno;
        /**
         * The accessors isShow and setShow expose a bean property named show, while the field
         * itself is called isShow.
         */
        private boolean isShow;
        private String ywdh;
        private String sqdh;
        private String ywlx;
        private String yelx;
        private String cxr;
        private String cxrxm;
        private String fyfsrq;
        /**
         * spmxjh is the sole input to formatDatas. Because the setter stores the caller's list
         * without copying and the getter returns it directly, edits made through either one change
         * what the next formatDatas call sees.
         */
        private  List<OrderApprovalInfo> spmxjh;
        /**
         * Stored by reference like spmxjh, and null until set.
         */
        private List<TravelAndApprovalAddFpurlinfos> bxfpjh;
        private String xcxx;
        private String fyje;
        private String bxje;
        private String spfy;
        private String bz;
        private String spyj;

        public String getCfd() {
                return cfd;
        }

        public void setCfd(String cfd) {
                this.cfd = cfd;
        }

        public String getDdd() {
                return ddd;
        }

        public void setDdd(String ddd) {
                this.ddd = ddd;
        }

        public String getYwlx() {
                return ywlx;
        }

        public void setYwlx(String ywlx) {
                this.ywlx = ywlx;
        }

        /**
         * Builds a new grouped list on each call from the current spmxjh. The grouping map is
         * local, so nothing is cached between calls. Levels are matched by exact string equality,
         * so values such as "1" and "01" form separate groups.
         */
        public ArrayList<ArrayList<OrderApprovalInfo>> formatDatas(){
                ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<>();
                // When spmxjh is null or empty, the method skips all work and returns the empty
                // datas list.
                if (spmxjh != null && !spmxjh.isEmpty()) {
                        HashMap<String, ArrayList<OrderApprovalInfo>> maps = new HashMap<String, ArrayList<OrderApprovalInfo>>();
                        for (OrderApprovalInfo item : spmxjh) {
                                // Each copy runs only when its source is non-blank, so an existing
                                // target value survives a blank or null source. These writes
                                // happen to every item, including items the filter below skips,
                                // and they change the objects inside spmxjh itself.
                                if (item.getSprbm() != null && StringUtils.isNotBlank(item.getSprbm())) {
                                        item.setSprbmmc(item.getSprbm());
                                }
                                if (item.getSprxm() != null && StringUtils.isNotBlank(item.getSprxm())) {
                                        item.setYgxm(item.getSprxm());
                                }
                                if (item.getSpzt() != null && StringUtils.isNotBlank(item.getSpzt())) {
                                        item.setZt(item.getSpzt());
                                }
                                if (item.getSprbm() != null && StringUtils.isNotBlank(item.getSprbm())) {
                                        item.setSprbmmc(item.getSprbm());
                                }
                                if (item.getSpyj() != null && StringUtils.isNotBlank(item.getSpyj())) {
                                        item.setSpyj(item.getSpyj());
                                }
                                // Items whose level or opinion is null or whitespace are left out
                                // of the result entirely. A level whose items all lack an opinion
                                // therefore produces no group at all.
                                if (item == null || StringUtils.isBlank(item.getSpjb()) ||StringUtils.isBlank(item.getSpyj())) {
                                        continue;
                                }
                                // group approvals by their approval level
                                ArrayList<OrderApprovalInfo> infos = maps.get(item.getSpjb());
                                // The first time a level is seen, its new list goes into both the
                                // map and datas, so groups come out in the order their level first
                                // appears. For example, items with levels 2, 1, 2, all with
                                // opinions, give [[first, third], [second]].
                                if (infos == null) {
                                        infos = new ArrayList<OrderApprovalInfo>();
                                        maps.put(item.getSpjb(), infos);
                                        datas.add(infos);
                                }
                                // infos is the same list object already placed in datas, so adding
                                // here grows that group in place, and items within a group keep
                                // their input order.
                                infos.add(item);
                        }
                }
                // Never null: an unset or empty spmxjh, or one whose items are all filtered out,
                // yields an empty list.
                return datas;
        }

        public boolean isShow() {
                return isShow;
        }

        public void setShow(boolean show) {
                isShow = show;
        }

        public String getId() {
                return id;
        }

        public void setId(String id) {
                this.id = id;
        }

        public String getTkno() {
                return tkno;
        }

        public void setTkno(String tkno) {
                this.tkno = tkno;
        }


        public List<OrderApprovalInfo> getSpmxjh() {
                return spmxjh;
        }

        public void setSpmxjh(List<OrderApprovalInfo> spmxjh) {
                this.spmxjh = spmxjh;
        }

        public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
                return bxfpjh;
        }

        public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
                this.bxfpjh = bxfpjh;
        }

        public String getYelx() {
                return yelx;
        }

        public void setYelx(String yelx) {
                this.yelx = yelx;
        }

        public String getXcxx() {
                return xcxx;
        }

        public void setXcxx(String xcxx) {
                this.xcxx = xcxx;
        }

        public String getFyje() {
                return fyje;
        }

        public void setFyje(String fyje) {
                this.fyje = fyje;
        }

        public String getBxje() {
                return bxje;
        }

        public void setBxje(String bxje) {
                this.bxje = bxje;
        }

        public String getFyfsrq() {
                return fyfsrq;
        }

        public void setFyfsrq(String fyfsrq) {
                this.fyfsrq = fyfsrq;
        }

        public String getCxr() {
                return cxr;
        }

        public void setCxr(String cxr) {
                this.cxr = cxr;
        }

        public String getCxrxm() {
                return cxrxm;
        }

        public void setCxrxm(String cxrxm) {
                this.cxrxm = cxrxm;
        }

        public String getSqdh() {
                return sqdh;
        }

        public void setSqdh(String sqdh) {
                this.sqdh = sqdh;
        }

        public String getYwdh() {
                return ywdh;
        }

        public void setYwdh(String ywdh) {
                this.ywdh = ywdh;
        }

        public String getSpfy() {
                return spfy;
        }

        public void setSpfy(String spfy) {
                this.spfy = spfy;
        }

        public String getBz() {
                return bz;
        }

        public void setBz(String bz) {
                this.bz = bz;
        }

        public String getSpyj() {
                return spyj;
        }

        public void setSpyj(String spyj) {
                this.spyj = spyj;
        }
}
