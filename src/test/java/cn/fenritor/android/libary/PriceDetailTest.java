/*
 * Tests the price breakdown views of the order screens by building each view inside a bare
 * Robolectric activity, filling it with hand-made price entities and reading back the texts and
 * visibility of its views. The flight tests pass ticket prices to PriceDetailedLayout's
 * constructors and check the per-passenger and total figures it derives. The dialog test feeds
 * PriceInfo lists to PriceInfoDialog.showDialog and checks the listed lines and the summed total.
 * Helpers build entities with fixed fees so every expected figure can be traced by hand.
 */
package cn.fenritor.android.libary;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.flight.entity.commonentity.FlightInternationalTicketDetailPrice;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The price breakdowns of the order screens: the fare table of a flight order, and the fee dialog with its total. */
public class PriceDetailTest extends ScreenTestBase {

    /**
     * Throws if the id is missing, because findViewById then returns null, or if the view is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds one flight leg whose child fare is half the adult fare and whose total is worked out
     * from the passenger counts, with fixed per-adult fees so the expected table figures are
     * predictable.
     */
    private static FlightTicketDetailPrice leg(double fare, int adults, int children) {
        FlightTicketDetailPrice price = new FlightTicketDetailPrice();
        price.setTicketPriceAdult(fare);
        price.setTicketPriceChildren(fare / 2);
        price.setAdultCount(adults);
        price.setChildrenCount(children);
        price.setTicketPriceTal(fare * adults + fare / 2 * children);
        price.setFlightAdultBulider(50);
        price.setFlightAdultFuel(20);
        price.setServicePrice(30);
        return price;
    }

    @Test
    public void flightFareTableShowsEachPassengerTypeAndTheReturnLegOnlyWhenThereIsOne() {
        // A plain Activity hosts the custom view, and setup() runs it to resumed so that isShown
        // can report real visibility.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One leg with no return leg (null); 680.5 x 2 adults gives the 1361 total and 50 + 20
        // gives the 70 per adult.
        PriceDetailedLayout oneWay = new PriceDetailedLayout(activity, 0, leg(680.5, 2, 0), null, 1, false);
        activity.setContentView(oneWay);
        assertEquals("单程", text(oneWay, R.id.dialog_jp_danchen));
        assertEquals("680.5x2", text(oneWay, R.id.dialog_jp_chenren_piaojia));
        assertEquals("1361", text(oneWay, R.id.dialog_jp_heji_piaojia));
        assertEquals("70x2", text(oneWay, R.id.dialog_jp_chenren_jijiansuifei));
        assertEquals("30x2", text(oneWay, R.id.dialog_jp_chenren_fuwufei));
        // With a child count of 0, the child rows and the return-leg rows stay hidden.
        assertFalse("no child travels", oneWay.findViewById(R.id.dialog_jp_ertong_piaojia).isShown());
        assertFalse(oneWay.findViewById(R.id.dialog_jp_ertong).isShown());
        assertFalse("nothing to deliver", oneWay.findViewById(R.id.dialog_jp_heji_peisongfei).isShown());
        assertFalse(oneWay.findViewById(R.id.dialog_jpfc_chenren_piaojia).isShown());

        // The return leg at 520 with one child gives a child fare of 260 and a total of 520 + 260
        // = 780.
        PriceDetailedLayout roundTrip = new PriceDetailedLayout(activity, 0, leg(680, 1, 1), leg(520, 1, 1), 2, false);
        activity.setContentView(roundTrip);
        assertEquals("去程", text(roundTrip, R.id.dialog_jp_danchen));
        assertEquals("返程", text(roundTrip, R.id.dialog_jpfc_danchen));
        assertTrue(roundTrip.findViewById(R.id.dialog_jpfc_chenren_piaojia).isShown());
        assertEquals("260x1", text(roundTrip, R.id.dialog_jpfc_ertong_piaojia));
        assertEquals("780", text(roundTrip, R.id.dialog_jpfc_heji_piaojia));

        // A one-element array lets the lambda record the click, since a lambda cannot assign a
        // captured local.
        final boolean[] closed = new boolean[1];
        roundTrip.setOnClickListener(() -> closed[0] = true);
        roundTrip.findViewById(R.id.tpmview_jp).performClick();
        assertTrue(closed[0]);
    }

    /** An international fare table gives the child its own taxes and service fee, and the rebate its own total. */
    @Test
    public void internationalFareTableShowsTheChildsOwnFees() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightInternationalTicketDetailPrice price = new FlightInternationalTicketDetailPrice();
        price.setAdultCount(1);
        price.setChildrenCount(1);
        price.setTicketPriceChildren(2100);
        price.setTicketPriceChildrenSf(380);
        price.setServicePrice(50);
        price.setChildrenServicePrice(30);
        price.setServicePriceTal(80);
        price.setFandianPriceTal(40);
        // All figures are set directly on the international entity, and the table shows them as
        // given rather than deriving them.
        PriceDetailedLayout table = new PriceDetailedLayout(activity, 19, price);
        activity.setContentView(table);
        assertEquals("380x1", text(table, R.id.dialog_gjjp_ertong_jijiansuifei));
        assertEquals("30x1", text(table, R.id.dialog_gjjp_ertong_fuwufei));
        assertEquals("40", text(table, R.id.dialog_gjjp_heji_fandianfei));
    }

    /**
     * Copies the varargs into the ArrayList the entity takes, so a fee can be built with no items,
     * as the coupon is.
     */
    private static PriceInfo fee(String name, double total, PriceItem... items) {
        PriceInfo info = new PriceInfo();
        info.setName(name);
        info.setTotoalPrice(total);
        ArrayList<PriceItem> list = new ArrayList<>();
        for (PriceItem item : items) {
            list.add(item);
        }
        info.setFjjh(list);
        return info;
    }

    private static PriceItem line(String name, String unitPrice, int number, int type) {
        PriceItem item = new PriceItem();
        item.setName(name);
        item.setUnitPrice(unitPrice);
        item.setNumber(number);
        item.setType(type);
        return item;
    }

    @Test
    public void feeDialogListsEachFeeAndAddsUpTheTotal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PriceInfoDialog dialog = new PriceInfoDialog(activity);
        ArrayList<PriceInfo> fees = new ArrayList<>();
        // 680.55 x 2 = 1361.1, which matches the fee total.
        fees.add(fee("机票", 1361.1, line("成人票", "680.55", 2, 1)));
        // A number of 0 together with a person count of 2 yields the per-person form "¥20份/人x2人".
        PriceItem insurance = line("航意险A款", "20", 0, 0);
        insurance.setPersionNum(2);
        fees.add(fee("保险", 40, insurance));
        PriceInfo coupon = fee("优惠券", -50.2);
        // The coupon is shown without its minus sign but still counts as negative in the total:
        // 1361.1 + 40 - 50.2 = 1350.9.
        coupon.setPriceAbs(true);
        fees.add(coupon);
        dialog.showDialog(fees, false, true);
        idle(100);
        // The dialog's views live in its window, so lookups start from the decor view.
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("¥1350.9", text(root, R.id.price_info_total_price));
        String shown = texts(root);
        // Passing the joined text as the message prints every shown text if the ordered sequence
        // is not found.
        assertTrue(shown, shown.contains("机票\n¥1361.1\n成人票\n¥680.55x2人\n保险\n¥40\n航意险A款\n¥20份/人x2人\n优惠券\n¥50.2"));

        // a total under nothing is shown as nothing, when the screen asks so
        ArrayList<PriceInfo> refund = new ArrayList<>();
        refund.add(fee("退票手续费", -30));
        // The dialog is reused: a total of -30 with the last flag false shows ¥0.
        dialog.showDialog(refund, false, false);
        assertEquals("¥0", text(root, R.id.price_info_total_price));
        // Changing the same PriceInfo to 0 and showing again hides the total view.
        refund.get(0).setTotoalPrice(0);
        dialog.showDialog(refund, false, false);
        assertFalse(root.findViewById(R.id.price_info_total_price).isShown());
    }
}
