/*
 * Holds one repeat-order record and flattens it into a FlightNormalOrderListInfo through
 * changeToNormalOrderInfo. The record has an order number, status and amount, a list of legs
 * (FlightRepeatOrderInfoHddx) and a list of passengers (FlightRepeatOrderInfoHddxCjr). The
 * conversion copies the scalar fields directly and fills the rest from private helpers. Those
 * helpers take the flight number and date from the first leg, join passenger names with commas,
 * and resolve each leg's city codes through the CacheFlightCityCompose singleton. The helpers
 * return null instead of throwing when a list they need is missing, so the converted object can
 * carry null fields.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.util.List;

public class FlightRepeatOrderInfo {
    private String ddbh;
    private List<FlightRepeatOrderInfoHddx> hcjh;
    private List<FlightRepeatOrderInfoHddxCjr> cjrjh;
    private String xsj;
    private String ysje;
    private String kczzt;
    /**
     * ddzt has no accessor in this class, so its value leaves the object only through
     * changeToNormalOrderInfo.
     */
    private String ddzt;
    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public List<FlightRepeatOrderInfoHddx> getHcjh() {
        return hcjh;
    }

    public void setHcjh(List<FlightRepeatOrderInfoHddx> hcjh) {
        this.hcjh = hcjh;
    }

    public List<FlightRepeatOrderInfoHddxCjr> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightRepeatOrderInfoHddxCjr> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public String getXsj() {
        return xsj;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }

    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    /**
     * Builds a new FlightNormalOrderListInfo on each call and never changes this object; gngj is
     * always set to "1" and hclx to null.
     */
    public FlightNormalOrderListInfo changeToNormalOrderInfo(){
        FlightNormalOrderListInfo info=new FlightNormalOrderListInfo();
        info.setDdbh(ddbh);
        // getYdsj always returns null, so the booking time of the converted info is always null.
        info.setYdsj(getYdsj());
        info.setCfsj(getCfsj());
        info.setDdzt(ddzt);
        info.setGngj("1");
        info.setHclx(null);
        info.setCjrxm(getCjrXm());
        info.setHbh(getHbh());
        info.setHdxx(getHdxx());
        info.setDdje(ysje);
        return info;
    }

    /**
     * Joins departure and arrival city names of every leg with "-". For example, legs A→B and B→C
     * give "A-B-B-C". A leg is skipped when either city code has no cached FlightCity, and a city
     * with an empty name contributes "". Returns null when the passenger list is null or empty, or the leg list is null.
     */
    private String getHdxx() {
        if(cjrjh!=null&&!cjrjh.isEmpty()&&hcjh!=null){
            StringBuffer buffer = new StringBuffer();
            for(int i = 0 ; i < hcjh.size(); i++  ){
                FlightRepeatOrderInfoHddx flightRepeatOrderInfoHddx = hcjh.get(i);
               String xm = flightRepeatOrderInfoHddx.getCfcs();
               String ddcs=flightRepeatOrderInfoHddx.getDdcs();
                // Both codes are looked up before either is checked, and a null FlightCity from
                // either lookup drops the whole leg.
                FlightCity cfflightCity = CacheFlightCityCompose.getInstance().getFlightCity(xm);
                FlightCity ddflightCity = CacheFlightCityCompose.getInstance().getFlightCity(ddcs);
                if(cfflightCity==null||ddflightCity ==null){
                    continue;
                }
                if(TextUtils.isEmpty(cfflightCity.getCityName())){
                    xm="";
                }else{
                    xm=cfflightCity.getCityName();
                }
                if(TextUtils.isEmpty(ddflightCity.getCityName())){
                    ddcs="";
                }else{
                    ddcs=ddflightCity.getCityName();
                }

                if(i==hcjh.size()-1){
                    buffer.append(xm+"-"+ddcs);
                }else{
                    buffer.append(xm+"-"+ddcs+"-");
                }

            }
            return buffer.toString();
        }else{
            return null;
        }
    }

    /**
     * Returns the flight number of the first leg only; later legs are ignored and an empty or null
     * leg list gives null.
     */
    private String getHbh() {
        if(hcjh!=null&&!hcjh.isEmpty()){
            return hcjh.get(0).getHbh();
        }else{
            return null;
        }
    }

    /**
     * Joins the non-empty names with ",": for example, names "Li", "" and "Wang" give "Li,Wang",
     * because the empty middle name is skipped and the last index gets no comma.
     */
    private String getCjrXm() {
        if(cjrjh!=null&&!cjrjh.isEmpty()){
            StringBuffer buffer = new StringBuffer();
            for(int i = 0 ; i < cjrjh.size(); i++  ){
                FlightRepeatOrderInfoHddxCjr flightRepeatOrderInfoHddx = cjrjh.get(i);
                String xm = flightRepeatOrderInfoHddx.getXm();
                if(!TextUtils.isEmpty(xm)){
                    if(i!=cjrjh.size()-1){
                        buffer.append(xm+",");
                    }else{
                        buffer.append(""+xm);
                    }
                }
            }

            return buffer.toString();
        }else{
            return null;
        }
    }

    /**
     * Uses qfrq of the first leg as the departure time; for a multi-leg order the other legs'
     * dates are not used.
     */
    private String getCfsj() {
        if(hcjh!=null&&!hcjh.isEmpty()){
            return hcjh.get(0).getQfrq();
        }else{
            return null;
        }
    }

    private String getYdsj() {
        return null;
    }
}
