/*
 * Checks FlightDynamicsUtils.initScreenDynamicListData, which takes three criteria strings:
 * departure time bands, airline codes and state codes. An empty string places no limit, and commas
 * separate several values. The checks run on a fixed three-flight day. FlightStatus is also
 * checked for turning a state code into its text.
 */
package cn.fenritor.android.flightdynamic;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;

import static org.junit.Assert.assertEquals;

/** The filter of the route's flight status list: departure time bands, then airlines, then states. */
public class FlightDynamicsFilterTest {

    /**
     * Sets only the number, airline, planned departure and state, which are the fields the filter
     * reads.
     */
    private static FlightData flight(String hbh, String hkgs, String jhcf, String hbzt) {
        FlightData data = new FlightData();
        data.setHbh(hbh);
        data.setHkgs(hkgs);
        data.setJhcf(jhcf);
        data.setHbzt(hbzt);
        return data;
    }

    /**
     * Lists the flight numbers in order as "[a, b, c]", so one assertion checks both which flights
     * pass the filter and their order.
     */
    private static String numbers(List<FlightData> flights) {
        List<String> out = new ArrayList<String>();
        for (FlightData f : flights) {
            out.add(f.getHbh());
        }
        return out.toString();
    }

    @Test
    public void timeBandsAirlinesAndStates() {
        List<FlightData> day = Arrays.asList(flight("CA1501", "CA", "08:00", "3"), flight("MU5102", "MU", "09:00", "2"),
                flight("HO1252", "HO", "14:30", "0"));
        assertEquals("[CA1501, MU5102, HO1252]", numbers(FlightDynamicsUtils.initScreenDynamicListData(Arrays.asList("", "", ""), day)));
        // The 06:00-12:00 band keeps the flights at 08:00 and 09:00 and drops the one at 14:30.
        assertEquals("[CA1501, MU5102]", numbers(FlightDynamicsUtils.initScreenDynamicListData(Arrays.asList("06:00-12:00", "", ""), day)));
        // Together the two bands cover all three times, but the airlines CA and HO exclude MU5102.
        assertEquals("[CA1501, HO1252]", numbers(FlightDynamicsUtils.initScreenDynamicListData(Arrays.asList("06:00-12:00,12:00-18:00", "CA,HO", ""), day)));
        // Only MU5102 has a state in 1 or 2, namely "2".
        assertEquals("[MU5102]", numbers(FlightDynamicsUtils.initScreenDynamicListData(Arrays.asList("", "", "1,2"), day)));
        assertEquals("飞行中", FlightDynamicsUtils.FlightStatus("2"));
        assertEquals("已取消", FlightDynamicsUtils.FlightStatus("4"));
    }
}
