/*
 * Checks how TaveAndapprovalBaseDataLogic.getResTravels regroups one trip's traffic, hotel and
 * other items into per-day entries. The helpers build items dated by day, with a fee category
 * taken from taveAndapprovacode. days() flattens the result into one string of per-day counts, so
 * each test checks a whole plan in a single assertion.
 */
package cn.fenritor.android.approval;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import static org.junit.Assert.assertEquals;

/**
 * The trip plan of an application as its detail and the add-trip screen show it: the server's
 * items regrouped day by day in date order, an "other traffic" cost moved among the traffic.
 */
public class TripPlanRulesTest {

    /**
     * A traffic item on the given day, with category index 0 of taveAndapprovacode and a fixed
     * total.
     */
    private static TravelAndApprovalAddApplyTrafficinfos flight(String day, String number) {
        TravelAndApprovalAddApplyTrafficinfos t = new TravelAndApprovalAddApplyTrafficinfos();
        t.setCfrq(day);
        t.setHbh(number);
        t.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0]);
        t.setXxfyhj("1800");
        return t;
    }

    /**
     * An other-cost item whose category is taveAndapprovacode[code]; the tests use indices 3 and
     * 4.
     */
    private static TravelAndApprovalAddApplyOtherinfos other(String day, String name, int code) {
        TravelAndApprovalAddApplyOtherinfos o = new TravelAndApprovalAddApplyOtherinfos();
        o.setCfrq(day);
        o.setQtfymc(name);
        o.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[code]);
        o.setQtfyhj("120");
        return o;
    }

    /**
     * Each day becomes its date, a colon and the sizes of its Jtxcjh, Zsxcjh, Qtxcjh and
     * DisplayXcjh lists. The sizes have no separator, so the expected strings assume counts under
     * ten.
     */
    private static String days(List<TravelAndApprovalAddApplyTravelinfos> plan) {
        StringBuilder sb = new StringBuilder();
        for (TravelAndApprovalAddApplyTravelinfos day : plan) {
            sb.append(day.getRcrq()).append(':').append(day.getJtxcjh().size()).append(day.getZsxcjh().size())
                    .append(day.getQtxcjh().size()).append(day.getDisplayXcjh().size()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void itemsAreGroupedByDayInDateOrder() {
        // The flights are given out of order (the 23rd before the 20th), so the expected output
        // checks both the sorting and the grouping.
        TravelAndApprovalAddApplyTravelinfos trip = new TravelAndApprovalAddApplyTravelinfos();
        trip.setJtxcjh(new ArrayList<>(Arrays.asList(flight("2026-12-23", "MU5103"), flight("2026-12-20", "MU5102"))));
        TravelAndApprovalAddApplyLiveinfos hotel = new TravelAndApprovalAddApplyLiveinfos();
        hotel.setCfrq("2026-12-20");
        hotel.setLdrq("2026-12-23");
        hotel.setXxfyhj("3600");
        trip.setZsxcjh(new ArrayList<>(Arrays.asList(hotel)));
        // On the 21st the code-3 item stays among the others and the code-4 item moves into
        // traffic, giving 1012. The 20th reads 1102 for the flight and the hotel. The 23rd reads
        // 1001 for MU5103 alone, since the hotel counts only on its Cfrq day.
        trip.setQtxcjh(new ArrayList<>(Arrays.asList(other("2026-12-21", "会议注册费", 3), other("2026-12-21", "出租车", 4))));

        // per day: traffic, hotel, other, shown rows
        assertEquals("2026-12-20:1102 2026-12-21:1012 2026-12-23:1001",
                days(TaveAndapprovalBaseDataLogic.getResTravels(Arrays.asList(trip))));
    }

    @Test
    public void otherTrafficIsKeptWhenTheTripHasNoFlightOrTrain() {
        TravelAndApprovalAddApplyTravelinfos trip = new TravelAndApprovalAddApplyTravelinfos();
        // With no flight, the lone code-4 item still appears as "1001": counted once as traffic
        // and once as a shown row, with Qtxcjh empty.
        trip.setQtxcjh(new ArrayList<>(Arrays.asList(other("2026-12-21", "出租车", 4))));
        assertEquals("2026-12-21:1001", days(TaveAndapprovalBaseDataLogic.getResTravels(Arrays.asList(trip))));
    }
}
