/*
 * Exercises `IndexActivity` for a logged-in company traveller through the helpers inherited from
 * `MemberTestSupport`. Each test taps an entry by its shown text and compares the next started
 * intent's component with the screen it should open. `productMenu` replaces the back end's product
 * list with `answer` and starts a fresh `IndexActivity` to see a product refused. The guest test
 * skips login and only sets the travel type in preferences.
 */
package cn.fenritor.android.index;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.member.MemberTestSupport;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company traveller's home (IndexActivity after a B2G login): its parts, the product menu and the bottom tabs. */
public class HomeTest extends MemberTestSupport {

    /**
     * Waits for a notice title, so every test begins after the home has its data; each test calls
     * this once, before any tap.
     */
    private IndexActivity home() {
        login();
        final IndexActivity home = start(IndexActivity.class);
        waitFor("the notices", () -> texts(home).contains("关于规范差旅报销流程的通知"));
        return home;
    }

    /**
     * The home shows the company's notices, the documents menu and the year's spending by product;
     * a notice opens its detail, each document entry its screen.
     */
    @Test
    public void companyHome() {
        IndexActivity home = home();
        assertShows(home, "单据审批", "我的单据", "出差申请", "报销", "年度差旅消费", "国内机票", "酒店", "火车票");
        tap(home, "关于规范差旅报销流程的通知");
        Intent notice = next(MemberCentNoticeDetailActivity.class);
        // The notice row passes its number and type as the extras `GGBH` and `GGLX`.
        assertEquals("GG20261201", notice.getStringExtra("GGBH"));
        assertEquals("1", notice.getStringExtra("GGLX"));

        tap(home, "单据审批");
        next(ApprovalMyApprovalListActivity.class);
        tap(home, "我的单据");
        next(TravelAndApprovalListActivity.class);
        tap(home, "出差申请");
        next(TravelAndApprovalAddApplyActivity.class);
        tap(home, "报销");
        // The expense screen is whatever `TaveAndapprovalBaseDataLogic.getAddExpenseActivity()`
        // returns, so the expected name is read from it rather than fixed.
        assertEquals(TaveAndapprovalBaseDataLogic.getAddExpenseActivity().getName(), next().getComponent().getClassName());
    }

    /** Each product of the menu opens its search; one the company has not opened only says so. */
    @Test
    public void productMenu() throws Exception {
        IndexActivity home = home();
        // Each row pairs the grid's label with the activity it must open; the label is also the
        // assertion message, so a failure names its row.
        Object[][] menu = {{"机票", FlightTicketSearchActivity.class}, {"酒店", HotelSearchAcitivity.class},
                {"火车票", TrainQueryActivity.class}, {"用车", RentCarSpecialCarSearchActivity.class},
                {"度假", TravelH5QuerySearchActivity.class}, {"门票", TicketQueryActivity.class},
                {"签证", VisaMainActivity.class}, {"机场服务", AirportServiceSearchActivity.class}};
        // Taps are confined to the product grid because words such as 酒店 also stand in the
        // spending section of the same home.
        View grid = home.findViewById(R.id.index_product_menu_fragment_gridview);
        for (Object[] item : menu) {
            tap(grid, (String) item[0]);
            assertEquals((String) item[0], ((Class<?>) item[1]).getName(), next().getComponent().getClassName());
        }

        // The new reply lists only products `0300` and `0600`. On a fresh home, 签证 then shows the
        // refusal toast and starts nothing, while 机票 still opens its search.
        answer("COMM_B2G_getAvailableProducts", "{\"sts\":\"1\",\"cpjh\":[{\"cpbh\":\"0300\"},{\"cpbh\":\"0600\"}]}");
        IndexActivity again = start(IndexActivity.class);
        settle(); // the products the company now offers
        View grid2 = again.findViewById(R.id.index_product_menu_fragment_gridview);
        tap(grid2, "签证");
        assertEquals("该产品尚未开通，请联系客服！！！", ShadowToast.getTextOfLatestToast());
        // A null result means the refused product started no screen at all.
        assertNull(nextStarted());
        tap(grid2, "机票");
        next(FlightTicketSearchActivity.class);
    }

    /** The bottom tabs switch home, trips, orders and the member centre; the orders tab opens each product's orders. */
    @Test
    public void bottomTabsAndOrders() {
        IndexActivity home = home();
        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        assertTrue(home.vipFragment.isVisible());
        // The balance of ￥1250 is the sign that the member data has arrived in the vip fragment.
        waitFor("the member", () -> texts(home).contains("￥1250"));
        assertShows(home, "zhangsan", "差旅会员", "2680分", "3张");

        click(home.findViewById(R.id.index_bottom_menu_travle_layout));
        assertFalse(home.vipFragment.isVisible());
        waitFor("the trips", () -> texts(home).contains("北京国贸大酒店"));

        click(home.findViewById(R.id.index_bottom_menu_server_layout));
        // `getRootView` climbs to the window's root, so the order rows are matched anywhere in the
        // window.
        View orders = home.findViewById(R.id.member_cent_allorders_flight_layout).getRootView();
        Object[][] rows = {{"机票订单", PlaneOrderListActivity.class}, {"酒店订单", HotelOrderListActivity.class},
                {"火车票订单", TrainOrderListActivity.class}, {"旅游度假订单", TravelOrderListActivity.class},
                {"景点门票订单", TicketOrderListActivity.class}, {"签证订单", VisaOrderListActivity.class},
                {"用车订单", RentCarOrderListActivity.class}, {"机场服务订单", AirportServiceOrderListActivity.class}};
        for (Object[] row : rows) {
            tap(orders, (String) row[0]);
            // The same table pattern as the menu: a label, the list it opens, and the label as the
            // failure message.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), next().getComponent().getClassName());
        }

        click(home.findViewById(R.id.index_bottom_menu_main_layout));
        assertFalse(home.vipFragment.isVisible());
        // Going back to the main tab hides the member fragment and shows the product grid again.
        assertTrue(home.findViewById(R.id.index_product_menu_fragment_gridview).isShown());
    }

    /** A guest in company mode who leaves the home tab for 我的 finds the home again on coming back. */
    @Test
    public void guestHomeAfterTabs() {
        // No login happens here; only the travel type `B2G` is stored before the home starts.
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        final IndexActivity home = start(IndexActivity.class);
        settle();
        assertTrue(home.findViewById(R.id.b2c_index_activity_product_menu_lly).isShown());
        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        assertTrue(home.vipFragment.isVisible());
        click(home.findViewById(R.id.index_bottom_menu_main_layout));
        // Polls until the layout reappears instead of asserting at once after the click.
        waitFor("the home", () -> home.findViewById(R.id.b2c_index_activity_product_menu_lly).isShown());
    }
}
