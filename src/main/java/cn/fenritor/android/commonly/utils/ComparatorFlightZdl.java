/*
 * Orders flight listings by their zdl value, ascending when the constructor flag is 1 and
 * descending otherwise, with departure time breaking ties.
 */
package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

import java.util.Comparator;

public class ComparatorFlightZdl implements Comparator {
    private int flag;
    public ComparatorFlightZdl(int flag){
        this.flag = flag;
    }
    @Override
    public int compare(Object o1, Object o2) {
        int flag;
        FilghtTicketListingInfo data1=(FilghtTicketListingInfo)o1;//先强制转换成所需要的类型
        FilghtTicketListingInfo data2=(FilghtTicketListingInfo)o2;
        // A null zdl counts as 0; a non-numeric one throws NumberFormatException out of the sort.
        double zdl1  = Double.valueOf(data1.getZdl()==null?"0":data1.getZdl());
        double zdl2 = Double.valueOf(data2.getZdl()==null?"0":data2.getZdl());
        if(zdl1>zdl2){
            //flag = 1为升序
            flag = (this.flag==1)?1:-1;
        }else if(zdl1==zdl2){
            // Ties compare cfsj with its colons removed, so 08:30 becomes 830 and 14:05 becomes
            // 1405, always in ascending order whatever the flag.
            double dataval1 =  Double.parseDouble(data1.getCfsj().replaceAll(":", ""));
            double dataval2 =  Double.parseDouble(data2.getCfsj().replaceAll(":", ""));
            flag= dataval1>dataval2?1:(dataval1==dataval2?0:-1);
        }else {
            flag = (this.flag==1)?-1:1;
        }
        return flag;
    }
}
