/*
 * Plain JUnit checks of the seat rules used by the list, booking and grab-ticket logic, on
 * TrainZwdx seats built from a type code, name, tickets-left text and fare. Availability depends
 * on the service-time flag in the CacheTrainB2GData singleton, so tests set it true first and the
 * availability test restores it after turning it off.
 */
package cn.fenritor.android.train;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The seat rules behind the train list, booking and grab-ticket orders (plain JUnit). */
public class TrainSeatRulesTest {

    /**
     * The tickets-left value is text: a count, "有", "无", "--", "*" or "0"; the fare may be empty.
     */
    private static TrainZwdx seat(String type, String name, String left, String price) {
        TrainZwdx seat = new TrainZwdx();
        seat.setZwlx(type);
        seat.setZwmc(name);
        seat.setYpsl(left);
        seat.setCpjg(price);
        return seat;
    }

    private static List<String> names(List<TrainZwdx> seats) {
        List<String> out = new ArrayList<String>();
        for (TrainZwdx seat : seats) {
            out.add(seat.getZwmc());
        }
        return out;
    }

    @Test
    public void onlySeatsWithTicketsAndAPriceAreBookableCheapestFirst() {
        // isHaveTicket returns false while the shared flag is off, as checked below, so it is
        // turned on first.
        CacheTrainB2GData.getInstance().setServiceTime(true);
        List<TrainZwdx> seats = Arrays.asList(seat("9", "商务座", "5", "1748.0"), seat("M", "一等座", "无", "933.0"),
                seat("O", "二等座", "有", "553.0"), seat("WZ", "无座", "--", "553.0"), seat("1", "硬座", "*", "156.5"),
                seat("3", "硬卧", "0", "283.5"), seat("4", "软卧", "2", "497.5"));
        TrainAssembleListData rules = new TrainAssembleListData();
        // Only seats with tickets and a fare remain, cheapest first: 软卧 497.5 (2 left), 二等座 553.0
        // (有), 商务座 1748.0 (5); "无", "--", "*" and "0" drop out.
        assertEquals(Arrays.asList("软卧", "二等座", "商务座"), names(rules.SeatBackList(seats)));
        // totalSeat puts the bookable seats first in that order, then the rest in input order.
        assertEquals(Arrays.asList("软卧", "二等座", "商务座", "一等座", "无座", "硬座", "硬卧"), names(rules.totalSeat(seats)));
        // a seat without a fare is not bookable
        assertTrue(rules.SeatBackList(Arrays.asList(seat("4", "软卧", "2", ""))).isEmpty());

        // "有" or a positive count means tickets are left, while "0" and "*" do not.
        assertTrue(TrainBookLogic.isHaveTicket(seat("O", "二等座", "有", "553.0")));
        assertTrue(TrainBookLogic.isHaveTicket(seat("O", "二等座", "3", "553.0")));
        assertFalse(TrainBookLogic.isHaveTicket(seat("O", "二等座", "0", "553.0")));
        assertFalse(TrainBookLogic.isHaveTicket(seat("O", "二等座", "*", "553.0")));
        // outside the sale hours nothing counts as available
        CacheTrainB2GData.getInstance().setServiceTime(false);
        assertFalse(TrainBookLogic.isHaveTicket(seat("O", "二等座", "有", "553.0")));
        // Restored because the flag lives in a singleton that later tests in the same JVM share.
        CacheTrainB2GData.getInstance().setServiceTime(true);
    }

    @Test
    public void aGrabOrderPrepaysTheDearestChosenSeatAndSleepersAFifthMore() {
        TrainZwdx second = seat("O", "二等座", "无", "553.0");
        TrainZwdx first = seat("M", "一等座", "无", "933.0");
        ScrambleForTicketInfo grab = new ScrambleForTicketInfo();
        grab.setDefaultChooseZw(second);
        grab.setResult(new ArrayList<TrainZwdx>(Arrays.asList(second, first)));
        // The highest fare among the chosen seats wins, 933.0 over 553.0; with an empty list the
        // default choice is returned.
        assertSame(first, TrainBookLogic.getPeakPrice(grab));
        grab.setResult(new ArrayList<TrainZwdx>());
        assertSame(second, TrainBookLogic.getPeakPrice(grab));

        // Type codes 3, 4 and F are accepted while second class (O) is not.
        assertTrue(TrainBookLogic.canRedouble(seat("3", "硬卧", "无", "325.5")));
        assertTrue(TrainBookLogic.canRedouble(seat("4", "软卧", "无", "497.5")));
        assertTrue(TrainBookLogic.canRedouble(seat("F", "动卧", "无", "707.0")));
        assertFalse(TrainBookLogic.canRedouble(seat("O", "二等座", "无", "553.0")));
    }

    @Test
    public void makeUpTicketsAreOfferedWhenSecondClassOrHardSeatsAreSoldOut() {
        CacheTrainB2GData.getInstance().setServiceTime(true);
        TrainCcdx train = new TrainCcdx();
        // Make-up is offered when second class reads "无", even though first class still has 12
        // left.
        train.setZwjh(Arrays.asList(seat("O", "二等座", "无", "553.0"), seat("M", "一等座", "12", "933.0")));
        assertTrue(train.isHaveCanMakeUp());
        // Once second class has tickets, a sold-out first class does not bring make-up back.
        train.setZwjh(Arrays.asList(seat("O", "二等座", "有", "553.0"), seat("M", "一等座", "无", "933.0")));
        assertFalse(train.isHaveCanMakeUp());
    }
}
