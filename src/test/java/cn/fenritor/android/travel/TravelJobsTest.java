package cn.fenritor.android.travel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.JobsTestBase;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelBookSuccessActivity;
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelContractUrlActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.activity.TravelThemeQueryActivity;
import cn.fenritor.android.travel.activity.TravelWiithGroupQueryActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.fragment.TravelProductListInfoFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelGetTripProductListRequest;
import cn.fenritor.android.travel.request.TripCreateOrderRequest;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tour products: the travel home, route lists and their screening, a booked tour and its orders. */
public class TravelJobsTest extends JobsTestBase {

    @Before
    public void setUp() {
        TravelCache.getInstance().cleanCacheRequest();
        // No days or budget screened in an earlier test.
        TravelCache.getInstance().budgetCount = TravelCache.getInstance().numDayCount = 0;
        traveller();
        TravelLogic.cacheTravelRouteScreenData(start(TravelOrderListActivity.class));
        settle();
    }

    /** The query the route list sent last (the list keeps it to page on). */
    private static TravelGetTripProductListRequest listQuery(TravelProductListActivity list) throws Exception {
        Field f = TravelProductListInfoFragment.class.getDeclaredField("request");
        f.setAccessible(true);
        return (TravelGetTripProductListRequest) f.get(list.infoFragment);
    }

    /** The order the form posted last. */
    private static TripCreateOrderRequest posted(TravelOrderEditActivity form) throws Exception {
        Field f = TravelOrderEditActivity.class.getDeclaredField("request");
        f.setAccessible(true);
        return (TripCreateOrderRequest) f.get(form);
    }

    @Test
    public void homeLeadsToGroupToursAndThemeRoutes() throws Exception {
        TravelQuerySearchActivity home = start(TravelQuerySearchActivity.class);
        waitShows(home, "武汉", "跟团游", "自由行", "包团定制", "限时甩卖", "三亚5日4晚跟团游·蜈支洲岛+南山文化旅游区", "3280");
        // Each recommendation tab lists only its own routes: 特价 the Guilin and Xiamen ones, not Sanya.
        ViewPager pages = (ViewPager) home.findViewById(R.id.travel_recommend_view_pager);
        tap(home, "特价");
        idle(500);
        String bargains = texts(((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView());
        assertTrue(bargains, bargains.contains("桂林阳朔4日3晚") && bargains.contains("厦门鼓浪屿3日2晚"));
        assertFalse(bargains, bargains.contains("三亚5日4晚"));

        tap(home, "跟团游");
        assertShows(follow(TravelWiithGroupQueryActivity.class), "海岛", "古镇", "热门线路", "桂林阳朔4日3晚·漓江精华游");

        // Back on the home (its resume drops the kind 跟团游 chose), a theme lists its routes of every kind.
        TravelCache.getInstance().cleanCacheRequest();
        tap(home, "海岛");
        TravelProductListActivity list = follow(TravelProductListActivity.class);
        assertShows(list, "海岛", "共2条", "三亚5日4晚跟团游·蜈支洲岛+南山文化旅游区", "厦门鼓浪屿3日2晚", "武汉出发");
        assertFalse(texts(list).contains("桂林阳朔4日3晚"));
        assertEquals("11", listQuery(list).getXlzt());
        // The list's tabs keep their own kind: 出发地参团 the Sanya group tour alone, 自由行 the Xiamen trip alone.
        tap(list, "出发地参团");
        idle(500);
        assertShows(list, "共1条", "三亚5日4晚");
        assertFalse(texts(list).contains("厦门鼓浪屿"));
        tap(list, "自由行");
        idle(500);
        assertShows(list, "共1条", "厦门鼓浪屿3日2晚");
        assertFalse(texts(list).contains("三亚5日4晚"));

        // The theme tours' screen lists the hot themes; one lists its routes.
        tap(home, "主题游");
        TravelThemeQueryActivity themes = follow(TravelThemeQueryActivity.class);
        waitShows(themes, "古镇", "查看全部", "热门线路");
        tap(themes, "古镇");
        TravelProductListActivity ancient = follow(TravelProductListActivity.class);
        assertShows(ancient, "古镇", "共1条", "桂林阳朔4日3晚·漓江精华游");
        assertFalse(texts(ancient).contains("三亚5日4晚") || texts(ancient).contains("厦门鼓浪屿"));
        assertEquals("12", listQuery(ancient).getXlzt());
    }

    @Test
    public void searchBoxOpensADestinationAndSearchesATypedKeyword() throws Exception {
        TravelQuerySearchActivity home = start(TravelQuerySearchActivity.class);
        settle();
        tap(home, "搜索目的地、景点、关键字");
        TravelKeywordSearchActivity search = follow(TravelKeywordSearchActivity.class);
        waitShows(search, "国内", "出境", "桂林", "丽江");
        tap(search, "桂林");
        TravelProductListActivity destination = follow(TravelProductListActivity.class);
        assertShows(destination, "桂林", "共1条", "桂林阳朔4日3晚·漓江精华游");
        assertFalse(texts(destination).contains("三亚5日4晚"));
        assertEquals("KWL", listQuery(destination).getMdcs());
        // A destination abroad that no route goes to: the empty list.
        TravelCache.getInstance().mdbh = "";
        tap(search, "出境");
        tap(search, "东京");
        TravelProductListActivity abroad = follow(TravelProductListActivity.class);
        assertEquals("TYO", listQuery(abroad).getMdcs());
        assertShows(abroad, "东京", "共0条", "未找到满足条件的旅游产品");
        assertFalse(texts(abroad).contains("桂林阳朔4日3晚"));

        // Back on the search screen (its resume drops the destination), a typed keyword brings its
        // spots and route types; a route type lists its routes for the keyword.
        TravelCache.getInstance().mdbh = "";
        type(search, R.id.travel_keyword_search_editview, "蜈支洲");
        waitShows(search, "蜈支洲岛", "三亚5日4晚跟团游");
        assertFalse(texts(search).contains("桂林阳朔"));
        tap(search, "三亚5日4晚跟团游");
        TravelProductListActivity routes = follow(TravelProductListActivity.class);
        assertShows(routes, "共1条", "三亚5日4晚跟团游·蜈支洲岛+南山文化旅游区");
        assertFalse(texts(routes).contains("桂林阳朔4日3晚"));
        TravelGetTripProductListRequest keyword = listQuery(routes);
        assertEquals("蜈支洲", keyword.getGjz());
        assertEquals("XL30001", keyword.getXllx());

        // Back on the search (its resume drops the route type and keyword), a destination lists all its routes again.
        org.robolectric.android.controller.ActivityController<TravelKeywordSearchActivity> back =
                org.robolectric.Robolectric.buildActivity(TravelKeywordSearchActivity.class).setup();
        back.pause().resume();
        waitShows(back.get(), "桂林");
        tap(back.get(), "桂林");
        TravelProductListActivity again = follow(TravelProductListActivity.class);
        assertShows(again, "共1条", "桂林阳朔4日3晚·漓江精华游");
        assertEquals("", listQuery(again).getXllx() == null ? "" : listQuery(again).getXllx());
    }

    @Test
    public void routesScreenedByBudgetDaysAndDates() throws Exception {
        TravelProductListActivity list = start(TravelProductListActivity.class);
        settle();
        tap(list, "筛选");
        TravelRouteScreenActivity screen = follow(TravelRouteScreenActivity.class);
        assertShows(screen, "路线筛选", "旅游预算", "游玩天数");
        ((RangeSeekbar) screen.findViewById(R.id.travel_progress_bar_fragment_budget_pb)).setLeftSelection(2);
        ((RangeSeekbar) screen.findViewById(R.id.activity_travel_route_screen_num_day_content_linear)
                .findViewById(R.id.travel_progress_bar_fragment_num_day_pb)).setLeftSelection(1);
        assertShows(screen, "1000-5000元", "1-3天");
        tap(screen, "确定");
        assertEquals(30, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 30, null);
        idle(500);
        TravelGetTripProductListRequest query = listQuery(list);
        assertEquals("1000", query.getJgfws());
        assertEquals("5000", query.getJgfwz());
        assertEquals("1", query.getTss());
        assertEquals("3", query.getTsz());
        // 筛选 keeps only the routes within the days and budget chosen: the 3-day Xiamen trip at 1560.
        assertShows(list, "共1条", "厦门鼓浪屿3日2晚");
        assertFalse(texts(list).contains("三亚5日4晚") || texts(list).contains("桂林阳朔4日3晚"));

        // Advanced search from the home with a departure window picked on its rows: both ends go to the query.
        TravelRouteScreenActivity search = start(TravelRouteScreenActivity.class, new Intent().putExtra("interfaceType", 0));
        String[][] ends = {{"最早出发", "2027-02-01"}, {"最晚出发", "2027-02-28"}};
        for (String[] end : ends) {
            tap(search, end[0]);
            shadowOf(search).receiveResult(next(CalendarActivity.class), Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATE", end[1]));
        }
        assertShows(search, "2027-02-01", "2027-02-28");
        click(search.findViewById(R.id.activity_travel_route_screen_submit));
        TravelGetTripProductListRequest window = listQuery(follow(TravelProductListActivity.class));
        assertEquals("2027-02-01", window.getCfrqs());
        assertEquals("2027-02-28", window.getCfrqz());
    }

    /**
     * A route other than the first, booked by 上官婉清 for three adults on the first departure searched: the success screen names
     * them all and her as the contact; 筛选 keeps each order under its own state alone.
     */
    @Test
    public void routeDetailThenBookATour() throws Exception {
        login(IndexActivity.class, "上官婉清");
        TravelProductListActivity list = start(TravelProductListActivity.class);
        waitShows(list, "桂林阳朔4日3晚");
        tap(list, "桂林阳朔4日3晚");
        TravelAttractionsDetailsActivity detail = follow(TravelAttractionsDetailsActivity.class);
        assertEquals("XL30002", TravelCache.getInstance().routeNumber);
        assertShows(detail, "桂林阳朔4日3晚·漓江精华游", "预订须知:", "退改规则:", "第1站", "抵达桂林", "不含项目:");
        tap(detail, "行程详情");
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.attractions_details_viewpager)).getCurrentItem());

        // The order form, as the detail opens it once the traveller may book, from the earliest departure searched.
        TravelCache.getInstance().startDate = "2027-03-14";
        TravelOrderEditActivity form = start(TravelOrderEditActivity.class);
        waitShows(form, "桂林阳朔4日3晚·漓江精华游", "上官婉清", "(1成人   0儿童)");
        ArrayList<Contact> travellers = new ArrayList<>(visitors(form).getContacts());
        travellers.add(traveller("李四", "13900139000", "1", "11010119880512673X"));
        travellers.add(traveller("王芳", "13700137000", "1", "110105199201010023"));
        visitors(form).onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("contacts", travellers));
        waitShows(form, "(3成人   0儿童)");
        tap(form, "提交");
        TravelBookSuccessActivity done = follow(TravelBookSuccessActivity.class);
        waitShows(done, "预订成功", "桂林阳朔4日3晚·漓江精华游", "2027-03-14", "成人 3 人", "儿童 0 人", "李四", "王芳", "去支付");
        String contact = "联系人\n姓名\n上官婉清\n手机号码\n138 0000 0000\n";
        assertShows(done, contact);
        // The order list's first row is that booking; its refund's detail reads that order and the reason typed.
        TravelOrderListActivity orders = start(TravelOrderListActivity.class);
        waitShows(orders, "桂林阳朔4日3晚·漓江精华游\n团期:\n2027-03-14 出发\n");
        tap(orders, "桂林阳朔4日3晚");
        tap(follow(TravelCommonOrderDetailsActivity.class), "退团");
        TravelApplyRefundActivity apply = follow(TravelApplyRefundActivity.class);
        tap(apply, "其他");
        type(apply, R.id.travel_apply_refund_reason_orter_reason_et, "单位临时出差");
        tap(apply, "提交申请");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ticket_to_retire_dialog_sure_btn));
        TravelRefundOrderDetailsActivity refund = follow(TravelRefundOrderDetailsActivity.class);
        waitShows(refund, "桂林阳朔4日3晚·漓江精华游", "2027-03-14", "成人 3 人", "王芳");
        assertFalse(texts(refund).contains("厦门"));
        assertEquals("单位临时出差", TravelCache.getInstance().travelOrdersDetailResponse.getTtyy());
        // The order refunded reads the refund's state and offers neither 修改, 支付 nor 退团 again; the sample not refunded stays payable.
        orders = start(TravelOrderListActivity.class);
        waitShows(orders, "2027-03-14 出发\n订单状态:\n退团中\n", "2027-01-20 出发\n订单状态:\n待支付\n");
        tap(orders, "桂林阳朔4日3晚");
        TravelCommonOrderDetailsActivity order = follow(TravelCommonOrderDetailsActivity.class);
        waitShows(order, "订单状态:\n退团中\n", "王芳", contact);
        assertFalse(texts(order), ("\n" + texts(order)).matches("(?s).*\n(修改|支付|退团)\n.*"));

        // 待支付 keeps the unpaid sample alone (not the refunding booking, not the sample travelled), 已出行 that travelled one.
        filterBy(orders, "待支付");
        waitShows(orders, "普通订单(1)", "2027-01-20 出发\n订单状态:\n待支付\n");
        assertFalse(texts(orders), texts(orders).contains("2027-03-14 出发") || texts(orders).contains("2026-12-05 出发"));
        filterBy(orders, "已出行");
        waitShows(orders, "普通订单(1)", "2026-12-05 出发\n订单状态:\n已出团\n");
        // Among the refunds, both stand under 申请中 and none under 已退款.
        tap(orders, "退团订单");
        filterBy(orders, "已退款");
        waitShows(orders, "退团订单(0)");
        filterBy(orders, "申请中");
        waitShows(orders, "退团订单(2)", "2027-03-14");
    }

    @Test
    public void tourFormPricesTravellersAndChecksSeats() throws Exception {
        TravelCache.getInstance().routeNumber = "XL30001";
        TravelOrderEditActivity form = start(TravelOrderEditActivity.class);
        settle();
        ArrayList<Contact> travellers = new ArrayList<>();
        travellers.addAll(visitors(form).getContacts());
        travellers.add(traveller("李四", "13900139000", "1", "11010119880512673X"));
        travellers.add(traveller("张小宝", "13800138001", "2", "110101201806010012"));
        visitors(form).onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("contacts", travellers));
        // Two adults at 3280 and a child at 1680; the adult and child counts follow the travellers.
        waitShows(form, "(2成人   1儿童)", "成人\n2\n儿童\n1\n", "订单合计：\n¥8240\n");

        // The later date has two seats left for three travellers.
        tap(form, "¥3580起");
        waitShows(form, "成人价:¥3580", "订单合计：\n¥8940\n");
        tap(form, "提交");
        assertEquals("当前团期剩余人数不足,请更换其它出行日期", toast());

        tap(form, "¥3280起");
        tap(form, "提交");
        next(TravelBookSuccessActivity.class);
        TripCreateOrderRequest order = posted(form);
        assertEquals("2", order.getCrrs());
        assertEquals("1", order.getEtrs());
        assertEquals("3", order.getZrs());
    }

    private static Contact traveller(String name, String phone, String type, String idNumber) {
        Contact traveller = new Contact();
        traveller.setName(name);
        traveller.setPhone(phone);
        traveller.setPassengertype(type);
        traveller.setSex("1");
        ZJDX card = new ZJDX();
        card.setZjlx("1003401");
        card.setZjhm(idNumber);
        ArrayList<ZJDX> cards = new ArrayList<>();
        cards.add(card);
        traveller.setZjjh(cards);
        return traveller;
    }

    private static cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment visitors(FragmentActivity form) {
        Fragment f = form.getSupportFragmentManager().findFragmentById(R.id.order_edit_tourist_information_lly);
        return (cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment) f;
    }

    /** A personal member with a mobile number logs in through the personal login. */
    private void personalMember() throws Exception {
        loginB2C(start(TravelOrderListActivity.class), "13912345678");
    }

    /**
     * Members book from the route detail (the booking it starts for them only) up to the unpaid pay step, and find the order,
     * payable, among their orders; the contact is the member as his profile was saved.
     */
    @Test
    public void personalMemberBooksATourUpToPaying() throws Exception {
        personalMember();
        UserInfoActivity profile = start(UserInfoActivity.class);
        type(profile, R.id.member_info_username, "陈明远");
        type(profile, R.id.member_info_email, "chenmy@example.com");
        tap(profile, "保存");
        waitForToast("保存成功");
        TravelProductListActivity list = start(TravelProductListActivity.class);
        waitShows(list, "三亚5日4晚跟团游");
        tap(list, "三亚5日4晚跟团游");
        TravelAttractionsDetailsActivity detail = follow(TravelAttractionsDetailsActivity.class);
        tap(detail, "开始预订");
        TravelOrderEditActivity form = follow(TravelOrderEditActivity.class);
        waitShows(form, "成人价:¥3280", "陈明远", "(1成人   0儿童)", "订单合计：\n¥3280\n");
        assertFalse("no company travel type for a member", texts(form).contains("出行类型"));
        tap(form, "提交");
        TravelBookSuccessActivity done = follow(TravelBookSuccessActivity.class);
        // The order number the booking was given, and its own amount: one adult at 3280.
        String booked = "LY270110" + posted("TRAVEL_B2C_tripCreateOrder").get("#");
        waitShows(done, "预订成功", booked, "待支付", "去支付", "¥3280");
        String contact = "联系人\n姓名\n陈明远\n手机号码\n139 1234 5678\nchenmy@example.com\n";
        assertShows(done, contact);
        tap(done, "去支付");
        Intent pay = next(WXPayEntryActivity.class);
        assertEquals("9", pay.getStringExtra("SceneType"));
        assertNull(pay.getStringExtra("CLLX"));
        assertEquals(booked, ((OrderInfo) ((ArrayList<?>) pay.getSerializableExtra("OrderInfos")).get(0)).getDdbh());

        // Listed first, beside the sample orders, with the booking's own total; its detail likewise.
        TravelOrderListActivity orders = start(TravelOrderListActivity.class);
        waitShows(orders, "普通订单(3)", "三亚5日4晚跟团游·蜈支洲岛+南山文化旅游区\n团期:\n" + posted("TRAVEL_B2C_tripCreateOrder").get("tdbh") + " 出发\n", "¥3280");
        tap(orders, "三亚5日4晚");
        TravelCommonOrderDetailsActivity order = follow(TravelCommonOrderDetailsActivity.class);
        assertEquals(booked, order.getIntent().getStringExtra("ddbh"));
        assertShows(order, booked, "待支付", "支付", "¥3280", contact);
        assertFalse(texts(order).contains("8240"));
        // a traveller renamed on the detail and 修改: the order read again shows him as edited
        rename(order, "440106 19900307 0036", "陈明亮");
        assertShows(order, "1\n陈明亮\n");
        assertEquals("陈明亮", posted("TRAVEL_B2C_updateTripOrder").get("lkxxjh.lkdx.lkxm"));
        assertFalse(texts(order), texts(order).contains("1\n陈明远\n"));
        // its 取消 is read back: cancelled, nothing more to pay, and the 已取消 filter lists it alone
        tap(order, "取消");
        tap(dialog(), "确定");
        waitShows(order, "已取消");
        assertFalse(texts(order), texts(order).contains("支付\n"));
        filterBy(orders, "已取消");
        waitShows(orders, "普通订单(1)", "¥3280");
        assertFalse(texts(orders), texts(orders).contains("8240"));
    }

    /** The traveller of this ID card number renamed on the order's detail and 修改 confirmed, until the order is read again. */
    private void rename(TravelCommonOrderDetailsActivity order, String idCard, String name) throws Exception {
        tap(order, idCard);
        Intent toEdit = shadowOf(order).getNextStartedActivityForResult().intent;
        Contact renamed = (Contact) toEdit.getSerializableExtra("Contact");
        renamed.setName(name);
        shadowOf(order).receiveResult(toEdit, Activity.RESULT_OK, new Intent().putExtra("Contact", renamed));
        idle(300);
        tap(order, "修改");
        final Object read = posted("TRAVEL_B2C_getTripOrdersDetail");
        tap(dialog(), "确定");
        waitFor("order read again", () -> posted("TRAVEL_B2C_getTripOrdersDetail") != read);
        settle();
    }

    /** A personal member confirms his tour's contract, renames its traveller and applies for a refund, whose detail names him as edited. */
    @Test
    public void personalMemberRefundsATour() throws Exception {
        personalMember();
        TravelOrderListActivity orders = start(TravelOrderListActivity.class);
        waitShows(orders, "三亚5日4晚");
        tap(orders, "三亚5日4晚");
        TravelCommonOrderDetailsActivity detail = follow(TravelCommonOrderDetailsActivity.class);
        assertShows(detail, "LY2701080001", "陈晓明", "退团");
        tap(detail, "旅游合同");
        TravelContractUrlActivity contract = follow(TravelContractUrlActivity.class);
        tap(contract, "确认合同");
        settle();
        assertEquals(115, shadowOf(contract).getResultCode());

        rename(detail, "440106 19900307 0036", "陈晓东");
        tap(detail, "退团");
        TravelApplyRefundActivity apply = follow(TravelApplyRefundActivity.class);
        tap(apply, "其他原因");
        tap(apply, "提交申请");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ticket_to_retire_dialog_sure_btn));
        TravelRefundOrderDetailsActivity refund = follow(TravelRefundOrderDetailsActivity.class);
        assertEquals("其他原因", posted("TRAVEL_B2C_tripCancelApply").get("ttyy"));
        waitShows(refund, "退团详情", "退团中", "1\n陈晓东\n", "三亚5日4晚跟团游");
        waitShows(start(TravelOrderListActivity.class), "2027-01-20 出发\n订单状态:\n退团中\n");
    }

    @Test
    public void ordersRefundContractAndRefundDetail() throws Exception {
        TravelOrderListActivity orders = start(TravelOrderListActivity.class);
        waitShows(orders, "普通订单(2)", "退团订单(1)", "定制旅行(1)", "2027-01-20 出发", "待支付", "¥8240");
        tap(orders, "三亚5日4晚");
        TravelCommonOrderDetailsActivity detail = follow(TravelCommonOrderDetailsActivity.class);
        assertShows(detail, "LY2701080001", "取消", "修改", "支付", "退团");

        tap(detail, "旅游合同");
        TravelContractUrlActivity contract = follow(TravelContractUrlActivity.class);
        assertShows(contract, "旅游合同", "确认合同");
        tap(contract, "确认合同");

        tap(detail, "退团");
        TravelApplyRefundActivity apply = follow(TravelApplyRefundActivity.class);
        assertShows(apply, "行程变更", "其他");
        // 其他 asks for the reason typed, which is what the refund posts.
        tap(apply, "其他");
        type(apply, R.id.travel_apply_refund_reason_orter_reason_et, "家中老人住院");
        tap(apply, "提交申请");
        Dialog sent = ShadowDialog.getLatestDialog();
        click(sent.findViewById(R.id.ticket_to_retire_dialog_sure_btn));
        TravelRefundOrderDetailsActivity refund = follow(TravelRefundOrderDetailsActivity.class);
        assertEquals("LY2701080001", refund.getIntent().getStringExtra("ddbh"));
        assertEquals("家中老人住院", posted("TRAVEL_B2G_tripCancelApply").get("ttyy"));
        // The detail is the order refunded (its route, unpaid) with the reason typed; the refunds tab lists it.
        assertShows(refund, "退团详情", "退团中", "三亚5日4晚跟团游", "2027-01-20");
        assertFalse(texts(refund).contains("企业月结"));
        assertEquals("家中老人住院", TravelCache.getInstance().travelOrdersDetailResponse.getTtyy());
        waitShows(start(TravelOrderListActivity.class), "退团订单(2)");
    }

    @Test
    public void customMadeTripRequest() throws Exception {
        TravelCustomMadeActivity form = start(TravelCustomMadeActivity.class);
        tap(form, "提交需求");
        assertEquals("请输入联系人姓名", toast());
        // The personal tab, the one shown.
        View contact = form.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) contact.findViewById(R.id.travel_custommade_personal_relative_name_edit)).setText("张三");
        ((EditText) contact.findViewById(R.id.travel_custommade_personal_relative_phone_edit)).setText("13800138000");
        ((EditText) contact.findViewById(R.id.travel_custommade_personal_relative_email_edit)).setText("zhangsan@example.com");
        tap(form, "提交需求");
        assertEquals("请选择出发城市", toast());

        // the cities picked from the form's city list (the hotel cities: 武汉 1701, 上海 0201)
        String[][] cities = {{"出发城市", "武汉"}, {"目的城市", "上海"}};
        View personal = contact;
        for (String[] city : cities) {
            tap(personal, city[0]);
            Intent request = next(CityListActivity.class);
            CityListActivity list = open(request);
            ((EditText) list.findViewById(R.id.city_infolist_fragment_search_edit)).setText(city[1]);
            idle(200);
            click(tappable(list, city[1]));
            shadowOf(form).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        }
        tap(personal, "出发日期");
        ArrayList<DayData> days = new ArrayList<>();
        days.add(new DayData(VeDate.strToDate("2027-03-01"), "1"));
        days.add(new DayData(VeDate.strToDate("2027-03-05"), "5"));
        shadowOf(form).receiveResult(next(CalendarActivity.class), 100, new Intent().putExtra("CHOOSE_DATES", days));
        assertShows(form, "武汉", "上海", "2027-03-01", "2027-03-05");
        // a trip of 2 days
        click(((AddAndReduceLinearLayout) personal.findViewById(R.id.travel_custommade_travel_days_layout)).add_btn);
        tap(form, "提交需求");
        Dialog sent = ShadowDialog.getLatestDialog();
        assertFalse(showing(sent.getWindow().getDecorView(), "您的需求单提交成功").isEmpty());
        tap(sent, "查看需求单");
        TravelCustomMadeOrderDetailsActivity demand = follow(TravelCustomMadeOrderDetailsActivity.class);
        // its own number, as sent: where from and to, the dates and the contact typed
        String demandNo = posted("TRAVEL_B2G_createCustomTravelDemandOrder").get("xqdbh");
        assertEquals(demandNo, demand.getIntent().getStringExtra("xqdbh"));
        assertShows(demand, demandNo, "出发城市\n武汉", "目的城市\n上海", "2027-03-01-2027-03-05", "行程天数\n2天", "张三", "待处理");
        assertFalse(texts(demand), texts(demand).contains("陈晓明"));
        // its 取消 is read back
        tap(demand, "取消需求单");
        waitShows(demand, "已取消");
        assertEquals(demandNo, posted("TRAVEL_B2G_cancelCustomTravelDemandOrder").get("xqdbh"));
    }

    @Test
    public void destinationsChosenForTheSearch() {
        TravelKeywordNewSearchActivity search = start(TravelKeywordNewSearchActivity.class, new Intent()
                .putExtra("TOPVIEW_TITLE", "目的地").putExtra("CITYS", new ArrayList<TravelKeywordHotCityinfos>()));
        waitShows(search, "目的地", "海岛", "三亚", "桂林", "出境", "曼谷");
        tap(search, "三亚");
        tap(search, "曼谷");
        assertShows(search, "已选目的地2个");
        tap(search, "确定");
        assertEquals(100, shadowOf(search).getResultCode());
        ArrayList<?> chosen = (ArrayList<?>) shadowOf(search).getResultIntent().getSerializableExtra("TravelKeywordHotCityinfos");
        assertEquals("三亚", ((TravelKeywordHotCityinfos) chosen.get(0)).getRmmc());
        assertEquals("BKK", ((TravelKeywordHotCityinfos) chosen.get(1)).getRmbh());
    }

    @Test
    public void productsComparedSideBySide() throws Exception {
        String[] routes = {"XL30002", "XL30003"};
        for (String route : routes) {
            TravelCache.getInstance().routeNumber = route;
            TravelCache.getInstance().response = null;
            TravelAttractionsDetailsActivity detail = start(TravelAttractionsDetailsActivity.class, new Intent().putExtra("TYPE", 1));
            settle();
            tap(detail, "对比");
        }
        TravelProductContrastListActivity compare = start(TravelProductContrastListActivity.class);
        settle();
        tap(compare, "开始对比");
        assertEquals("请选择两个产品进行对比!", toast());
        tap(compare, "桂林阳朔4日3晚");
        tap(compare, "厦门鼓浪屿3日2晚");
        tap(compare, "开始对比");
        TravelProductContrastDetailsActivity side = follow(TravelProductContrastDetailsActivity.class);
        java.util.Map<String, String> asked = posted("TRAVEL_B2G_getTripProductContrastDetail");
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(routes)),
                new java.util.HashSet<>(java.util.Arrays.asList(asked.get("fxlbh"), asked.get("sxlbh"))));
        assertShows(side, "桂林阳朔4日3晚·漓江精华游", "厦门鼓浪屿3日2晚自由行·机票+酒店", "¥2180", "¥1560");
    }

    @Test
    public void errorAnswersShowTheErrorView() throws Exception {
        answerNothing();
        TravelCache.getInstance().routeNumber = "XL30001";
        TravelCache.getInstance().response = null;
        Activity detail = start(TravelAttractionsDetailsActivity.class, new Intent().putExtra("TYPE", 1));
        settle();
        assertFalse(detail.findViewById(R.id.attractions_details_success_rly).isShown());
        Activity orders = start(TravelOrderListActivity.class);
        waitShows(orders, "服务异常，请稍后重试");
    }

    /** A child counted on the number row but not among the travellers: the order books the travellers' head count. */
    @Test
    public void headCountBookedIsTheTravellers() throws Exception {
        TravelCache.getInstance().routeNumber = "XL30001";
        TravelOrderEditActivity form = start(TravelOrderEditActivity.class);
        waitShows(form, "(1成人   0儿童)");
        click(((AddAndReduceLinearLayout) form.findViewById(R.id.travel_choose_child_number_layout)).add_btn);
        tap(form, "提交");
        next(TravelBookSuccessActivity.class);
        TripCreateOrderRequest order = posted(form);
        assertEquals("1", order.getCrrs());
        assertEquals("0", order.getEtrs());
        assertEquals("1", order.getZrs());
    }

    /** A refund whose handling fee the server leaves blank: its detail opens all the same. */
    @Test
    public void refundDetailWithNoFee() throws Exception {
        answer("TRAVEL_B2G_getTripRefundOrdersDetail", data("TRAVEL_B2G_getTripRefundOrdersDetail").replace("\"ttf\": \"0\"", "\"ttf\": \"\""));
        TravelRefundOrderDetailsActivity refund = start(TravelRefundOrderDetailsActivity.class, new Intent().putExtra("ddbh", "LY2701080001"));
        waitShows(refund, "退团详情", "三亚5日4晚跟团游");
    }

    /** A later page of comments that fails and is retried comes below the comments shown, which stay. */
    @Test
    public void commentsPageRetriedKeepsTheFirst() throws Exception {
        String page = data("TRAVEL_B2G_getTripProductCommentDetail").replace("\"zts\": 2", "\"zts\": 30");
        answer("TRAVEL_B2G_getTripProductCommentDetail", page);
        TravelCache.getInstance().routeNumber = "XL30001";
        TravelCommentListActivity comments = start(TravelCommentListActivity.class);
        waitShows(comments, "张**", "王**");
        answer("TRAVEL_B2G_getTripProductCommentDetail", null);
        Fragment list = comments.getSupportFragmentManager().findFragmentById(R.id.travel_comment_list_data_lly);
        Field pull = list.getClass().getDeclaredField("listView");
        pull.setAccessible(true);
        ((PullToRefreshListView) pull.get(list)).setRefreshing(false);
        settle();
        answer("TRAVEL_B2G_getTripProductCommentDetail", page.replace("张**", "李**").replace("王**", "赵**"));
        click(list.getView().findViewById(R.id.left_button_lineral));
        waitShows(comments, "李**", "赵**", "张**", "王**");
    }

    /** A paid tour whose detail lists no payment lines opens its detail all the same. */
    @Test
    public void paidTourWithoutPaymentLinesOpensItsDetail() throws Exception {
        String paid = "TRAVEL_B2G_getTripOrdersDetail@LY2612010015";
        answer(paid, data(paid).replace("\"zfxxjh\": [],", ""));
        TravelOrderListActivity orders = start(TravelOrderListActivity.class);
        waitShows(orders, "2026-12-05 出发");
        tap(orders, "2026-12-05 出发");
        waitShows(follow(TravelCommonOrderDetailsActivity.class), "LY2612010015", "已出团", "李晓梅");
    }

    /** The search's destinations when none is filed as 国内: the kinds abroad still lead to their routes. */
    @Test
    public void destinationsWithoutDomesticKindStillLeadAbroad() throws Exception {
        answer("TRAVEL_B2G_searchCommendDestination", "{\"sts\": \"1\", \"erm\": \"\", \"mddfljh\": [{\"flbh\": \"GJ\", \"flmc\": \"出境\", \"sfgn\": \"0\","
                + " \"rmmddjh\": [{\"rmbh\": \"BKK\", \"rmmc\": \"曼谷\", \"mddjp\": \"MG\"}, {\"rmbh\": \"TYO\", \"rmmc\": \"东京\", \"mddjp\": \"DJ\"}]}]}");
        TravelKeywordSearchActivity search = start(TravelKeywordSearchActivity.class);
        waitShows(search, "出境");
        tap(search, "出境");
        tap(search, "东京");
        assertEquals("TYO", listQuery(follow(TravelProductListActivity.class)).getMdcs());
    }

    /** A compared route's name tapped when the comparison could not be had: the screen stays, no detail opens. */
    @Test
    public void comparedRouteNameTappedAfterAFailedAnswerStays() throws Exception {
        answerNothing();
        TravelProductContrastDetailsActivity side = start(TravelProductContrastDetailsActivity.class,
                new Intent().putExtra("fxlbh", "XL30002").putExtra("sxlbh", "XL30003"));
        settle();
        click(side.findViewById(R.id.travel_product_contrast_details_first_xlmc));
        assertNull(nextStarted());
        assertFalse(side.isFinishing());
    }

    /** Routes paged down, then another tab: its second page follows its first, none skipped. */
    @Test
    public void routeListPagesFromTheTopAfterATabChange() throws Exception {
        answer("TRAVEL_B2G_getTripProductList", "{\"sts\": \"1\", \"erm\": \"\", \"zts\": 45, \"cpjh\": [{\"xlbh\": \"XL30001\", \"xlmc\": \"三亚5日4晚跟团游\", \"zdjg\": \"3280\"}]}");
        TravelProductListActivity list = start(TravelProductListActivity.class);
        settle();
        pullUp(list);
        assertEquals("20", posted("TRAVEL_B2G_getTripProductList").get("start"));
        tap(list, "出发地参团");
        settle();
        assertEquals("0", posted("TRAVEL_B2G_getTripProductList").get("start"));
        pullUp(list);
        assertEquals("20", posted("TRAVEL_B2G_getTripProductList").get("start"));
    }

    /** The route list pulled up for its next page. */
    private void pullUp(TravelProductListActivity list) throws Exception {
        Field f = TravelProductListInfoFragment.class.getDeclaredField("listView");
        f.setAccessible(true);
        ((cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView) f.get(list.infoFragment)).setRefreshing();
        settle();
    }

    /** Refunds paged down, then pulled down to reload: the next page after that follows the first, none skipped. */
    @Test
    public void refundListPagesFromTheTopAfterAPullDown() throws Exception {
        answer("TRAVEL_B2G_searchTripRefundOrders", "{\"sts\": \"1\", \"erm\": \"\", \"zts\": \"45\", \"ddxxjh\": []}");
        TravelOrderListActivity orders = start(TravelOrderListActivity.class);
        tap(orders, "退团订单");
        settle();
        boolean[] ups = {true, false, true};
        String[] starts = {"20", "0", "20"};
        for (int i = 0; i < ups.length; i++) {
            pull(orders, ups[i]);
            assertEquals(starts[i], posted("TRAVEL_B2G_searchTripRefundOrders").get("start"));
        }
    }

    /** The refunds list pulled up (or down), as a finger does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void pull(TravelOrderListActivity orders, boolean up) throws Exception {
        Field tab = TravelOrderListActivity.class.getDeclaredField("refundOrderListDataFragment");
        tab.setAccessible(true);
        Field view = cn.fenritor.android.travel.fragment.TravelRefundOrderListDataFragment.class.getDeclaredField("pull_scroll_view");
        view.setAccessible(true);
        cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase list = (cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase) view.get(tab.get(orders));
        Field listener = cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        listener.setAccessible(true);
        cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2 l =
                (cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2) listener.get(list);
        if (up) {
            l.onPullUpToRefresh(list);
        } else {
            l.onPullDownToRefresh(list);
        }
        settle();
    }
}
