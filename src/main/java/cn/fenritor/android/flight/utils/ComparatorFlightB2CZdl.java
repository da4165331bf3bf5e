package cn.fenritor.android.flight.utils;

import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;

import java.util.Comparator;

/**
 * Sorts B2C flights by the discount rate of their cabin (getCbn().getDct()). A flag of 1 gives
 * ascending order and any other value descending. A flight without cabin data counts as 0.
 */
public class ComparatorFlightB2CZdl implements Comparator {
    private int flag;
    public ComparatorFlightB2CZdl(int flag){
        this.flag = flag;
    }
    @Override
    public int compare(Object o1, Object o2) {
        int flag;
        FilghtB2CTicketListingInfo data1=(FilghtB2CTicketListingInfo)o1;
        FilghtB2CTicketListingInfo data2=(FilghtB2CTicketListingInfo)o2;
        double zdl1 = data1.getCbn()==null?0:data1.getCbn().getDct();
        double zdl2 = data2.getCbn()==null?0:data2.getCbn().getDct();
        if(zdl1>zdl2){
            //flag = 1为升序
            flag = (this.flag==1)?1:-1;
        }else if(zdl1==zdl2){
            // Ties are broken by departure time read as its digits (08:30 becomes 830), always
            // ascending; a missing time sorts first.
            double dataval1 = timeValue(data1.getDtm());
            double dataval2 = timeValue(data2.getDtm());
            flag= dataval1>dataval2?1:(dataval1==dataval2?0:-1);
        }else {
            flag = (this.flag==1)?-1:1;
        }
        return flag;
    }

    private static double timeValue(String dtm) {
        String digits = dtm == null ? "" : dtm.replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Double.parseDouble(digits);
    }
}
