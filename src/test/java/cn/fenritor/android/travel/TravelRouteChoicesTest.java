/*
 * Checks how the trip data's traffic choices keep the "不限" (no limit) entry and the real ways of
 * travel apart. Both the ways list and the chosen list are kept in step by the test itself, which
 * flips each entry's choose flag before calling isChooseAll or isNotChooseAll.
 */
package cn.fenritor.android.travel;

import org.junit.Test;

import java.util.ArrayList;

import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.logic.TravelProductListLogic;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The traffic choices of the route screening: "不限" and the ways of travel exclude each other. */
public class TravelRouteChoicesTest {

    @Test
    public void trafficChoicesAndTheirSummary() {
        TravelGetTripBasicDataResponse data = new TravelGetTripBasicDataResponse();
        ArrayList<Category> ways = new ArrayList<>();
        ways.add(new Category("1", "飞机", false));
        ways.add(new Category("2", "火车", false));
        data.setJtgjjh(ways);
        // addDefault inserts "不限" at index 0, already chosen, into the same list, so 飞机 moves to
        // index 1 and 火车 to index 2.
        data.addDefault();
        assertEquals("不限", ways.get(0).getJtmc());
        assertTrue(ways.get(0).isChoose());

        ArrayList<Category> chosen = new ArrayList<>();
        // An empty chosen list sums up as "不限".
        assertEquals("不限", data.chickedList(chosen));
        ways.get(0).setChoose(false);
        ways.get(1).setChoose(true);
        chosen.add(ways.get(1));
        data.isChooseAll(ways, chosen);
        assertEquals("飞机", data.chickedList(chosen));
        // Each chosen id is followed by a comma, so one way gives "1,".
        assertEquals("1,", TravelProductListLogic.getTrafficModeId(chosen));

        // Every way chosen means no limit at all.
        ways.get(2).setChoose(true);
        chosen.add(ways.get(2));
        // With both ways chosen, the choices reset to "不限" alone and chosen is emptied.
        data.isChooseAll(ways, chosen);
        assertTrue(ways.get(0).isChoose());
        assertFalse(ways.get(1).isChoose() || ways.get(2).isChoose());
        assertTrue(chosen.isEmpty());

        // Nothing chosen falls back to no limit too.
        ways.get(0).setChoose(false);
        data.isNotChooseAll(ways, chosen);
        assertTrue(ways.get(0).isChoose());
    }
}
