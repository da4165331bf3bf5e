/*
 * These tests cover the order list filter screen. It starts with a list request under a key that
 * depends on the list and a TYPE number, and on 确定 it returns result 100 with that request
 * updated. Choices are made by tapping a row's value to open a dialog and then a row in it. Two
 * tests go through the list screens and check the request posted or the filter opened again. Two
 * others put filter fragments in a plain FragmentActivity and recreate it, to check that fragments
 * rebuilt by the system keep their type's rows.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.fragment.OrderListScreenDateFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenOrderTypeFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenTrainConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenTravelTypeFragment;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter of the flight order list: travel type, traveller, dates and state go back in the list's request. */
public class OrderFilterTest extends CommonTestSupport {

    @Before
    public void login() {
        // Every filter here needs a logged-in user.
        login(WelcomeActivity.class, "zhangsan");
    }

    /**
     * open builds a flight order request with rqlx "1" and the two booking dates, and starts the
     * filter with TYPE 1. The tests pass the dates in either order.
     */
    private OrderListScreenActivity open(String from, String to) {
        FlightQueryTicketOrderRequest request = new FlightQueryTicketOrderRequest();
        request.setRqlx("1");
        request.setRqs(from);
        request.setRqz(to);
        Intent intent = new Intent();
        intent.putExtra("FlightQueryTicketOrderRequest", request);
        intent.putExtra("TYPE", 1);
        return start(OrderListScreenActivity.class, intent);
    }

    @Test
    public void chosenFiltersGoBackInTheRequest() {
        OrderListScreenActivity filter = open("2026-10-01", "2026-12-31");
        // The dates passed in are shown in 年月日 form. Unset choices show 不限 and 全部.
        assertShows(filter, "差旅类型", "不限", "预订日期", "2026年10月01日", "2026年12月31日", "订单状态", "全部");
        click(tappable(filter, "不限"));
        tapRow(dialog(), "因公");
        click(tappable(filter, "全部"));
        tapRow(dialog(), "已出票");
        ((EditText) filter.findViewById(R.id.flight_order_list_screen_name_fragment_name)).setText("李娜");
        assertShows(filter, "因公", "已出票");
        click(tappable(filter, "确定"));

        assertEquals(100, shadowOf(filter).getResultCode());
        FlightQueryTicketOrderRequest request = (FlightQueryTicketOrderRequest) shadowOf(filter).getResultIntent()
                .getSerializableExtra("FlightQueryTicketOrderRequest");
        // 因公 comes back as cllx "1" and 已出票 as ddzt "3". The date fields return exactly as they
        // were passed in.
        assertEquals("1", request.getCllx());
        assertEquals("3", request.getDdzt());
        assertEquals("李娜", request.getCjrxm());
        assertEquals("1", request.getRqlx());
        assertEquals("2026-10-01", request.getRqs());
        assertEquals("2026-12-31", request.getRqz());
    }

    /** 报销单's filter: the document state chosen goes in the list's request, and the filter opened again shows it. */
    @Test
    public void claimsAreFilteredByTheStateChosen() throws Exception {
        // An empty claim list is given, so the list screen loads with nothing in it before the
        // filter is opened.
        answer("COMM_B2G_getExpenseAccountList", "{\"sts\": \"1\", \"erm\": \"\", \"sjzts\": \"0\", \"bxdjh\": []}");
        TravelAndApprovalReimbursementListActivity claims = start(TravelAndApprovalReimbursementListActivity.class);
        settle();
        tap(claims, "筛选");
        OrderListScreenActivity filter = pick(OrderListScreenActivity.class);
        assertShows(filter, "单据状态", "全部");
        click(tappable(filter, "全部"));
        tapRow(dialog(), "审批中");
        click(tappable(filter, "确定"));
        // back delivers the filter's result to the claims list, which then requests its list again
        // with the chosen state.
        back(claims, filter);
        // 审批中 is posted as djzt "1".
        assertEquals("1", posted("COMM_B2G_getExpenseAccountList").get("djzt"));
        tap(claims, "筛选");
        // The filter opened again starts from the request the list now holds, so it shows the
        // state chosen before.
        assertShows(pick(OrderListScreenActivity.class), "单据状态", "审批中");
    }

    /** The hotel refunds' filter: a city cleared with its close icon no longer filters the list. */
    @Test
    public void clearedCityNoLongerFiltersTheHotelRefunds() {
        HoteRefundOrderListRequest request = new HoteRefundOrderListRequest();
        // The request comes with szcs "0101", which the filter shows by city name.
        request.setSzcs("0101");
        request.setRqlx("1");
        request.setRqs("2026-10-01");
        request.setRqz("2026-12-31");
        Intent intent = new Intent();
        intent.putExtra("HoteRefundOrderListRequest", request);
        intent.putExtra("TYPE", 7);
        OrderListScreenActivity filter = start(OrderListScreenActivity.class, intent);
        assertShows(filter, "北京");
        // The close icon clears the city, and the request then returns an empty string in szcs.
        click(filter.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_close));
        click(tappable(filter, "确定"));
        assertEquals(100, shadowOf(filter).getResultCode());
        HoteRefundOrderListRequest back = (HoteRefundOrderListRequest) shadowOf(filter).getResultIntent()
                .getSerializableExtra("HoteRefundOrderListRequest");
        assertEquals("", back.getSzcs());
    }

    @Test
    public void startAfterEndIsRefusedAndResetStartsOver() {
        // The start date passed in is later than the end date.
        OrderListScreenActivity filter = open("2026-12-31", "2026-10-01");
        click(tappable(filter, "确定"));
        // 确定 is refused with a toast and the filter stays open.
        assertEquals("起始日期不能大于截止日期！", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        // Reset switches the date type to the departure date (rqlx "2"), sets dates in order and
        // clears the state.
        click(tappable(filter, "重置"));
        assertShows(filter, "起飞日期");
        idle(1000); // the button takes one tap a second
        click(tappable(filter, "确定"));
        assertTrue(filter.isFinishing());
        FlightQueryTicketOrderRequest request = (FlightQueryTicketOrderRequest) shadowOf(filter).getResultIntent()
                .getSerializableExtra("FlightQueryTicketOrderRequest");
        assertEquals("2", request.getRqlx());
        // The dates are yyyy-MM-dd strings, so a string comparison orders them as dates.
        assertTrue(request.getRqs().compareTo(request.getRqz()) < 0);
        // After the reset no state filters the list.
        assertEquals("", request.getDdzt());
    }

    /** A personal member's flight orders are filtered by the states of a personal order: paid, no approval. */
    @Test
    public void personalMembersFlightOrdersAreFilteredByTheirOwnStates() {
        IndexActivity home = personalHome("13912345678");
        click(home.findViewById(R.id.index_bottom_menu_server_layout));
        // The flight orders are reached from the service menu of a personal member's home.
        tap(home, "机票订单");
        PlaneOrderListActivity orders = follow(PlaneOrderListActivity.class);
        tap(orders, "筛选");
        OrderListScreenActivity filter = pick(OrderListScreenActivity.class);
        assertShows(filter, "筛选", "订单状态", "全部");
        // A personal member's filter has no travel-type row.
        assertFalse(texts(filter).contains("差旅类型"));
        click(tappable(filter, "全部"));
        String states = texts(dialog());
        // The state dialog lists only personal order states; pending approval is absent.
        assertTrue(states, states.contains("全部\n待支付\n已支付\n已出票\n已取消"));
        assertFalse(states.contains("待审批"));
        tapRow(dialog(), "已支付");
        click(tappable(filter, "确定"));
        FlightQueryTicketOrderRequest request = (FlightQueryTicketOrderRequest) shadowOf(filter).getResultIntent()
                .getSerializableExtra("FlightQueryTicketOrderRequest");
        // 已支付 comes back as ddzt "2".
        assertEquals("2", request.getDdzt());
    }

    /** 单据审批's filter takes several states: a state tapped again is no longer chosen. */
    @Test
    public void approvalStateTappedAgainIsNoLongerChosen() {
        Intent intent = new Intent();
        intent.putExtra("travelandapprovallistrequest", new TravelAndApprovalListRequest());
        // The document approval filter is started with TYPE 35, and its request travels under its
        // own key.
        intent.putExtra("TYPE", 35);
        OrderListScreenActivity filter = start(OrderListScreenActivity.class, intent);
        click(tappable(filter, "全部"));
        // Tapping the same state twice deselects it. The dialog's own 确定 then leaves the row
        // showing 全部 and the request's ddlx empty.
        tapRow(dialog(), "待审批");
        tapRow(dialog(), "待审批");
        tap(dialog(), "确定");
        assertEquals("全部", ((TextView) filter.findViewById(R.id.order_list_screen_order_type_fragment_type)).getText().toString());
        click(tappable(filter, "确定"));
        TravelAndApprovalListRequest request = (TravelAndApprovalListRequest) shadowOf(filter).getResultIntent()
                .getSerializableExtra("travelandapprovallistrequest");
        assertEquals("", request.getDdlx());
    }

    /** 我的补单's filters, turned with the phone (made anew by the system), still offer 我的补单's choices, not a flight order's. */
    @Test
    public void supplyFiltersTurnedKeepTheirOwnChoices() {
        // A plain FragmentActivity hosts the three filter fragments, each built for type 24.
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        turned.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListScreenDateFragment(24))
                .add(android.R.id.content, new OrderListScreenOrderTypeFragment(24))
                .add(android.R.id.content, new OrderListScreenTravelTypeFragment(24)).commitNow();
        // recreate rebuilds the activity and its fragments, so the fragments checked below are new
        // instances made by the system rather than the ones constructed above.
        turned.recreate();
        // After recreate, get returns the rebuilt activity, not the first one.
        FragmentActivity filters = turned.get();
        assertShows(filters, "消费类型", "是否需要报销");
        // Tapping the date type row offers the two date kinds of type 24.
        click(filters.findViewById(R.id.order_list_screen_data_fragment_type_layout));
        assertShows(dialog(), "申请日期", "消费日期");
    }

    /** The train changes' filter, turned with the phone (made anew by the system), still offers 新车次 beside 车次. */
    @Test
    public void trainChangeFilterTurnedKeepsTheNewTrainRow() {
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The train condition fragment is built for type 5 before the recreate.
        turned.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListScreenTrainConditionFragment(5)).commitNow();
        turned.recreate();
        assertShows(turned.get(), "车次", "新车次");
    }
}
