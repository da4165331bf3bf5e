package cn.fenritor.android.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentAccountBalanceActivity;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.MarketingListActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.activity.MembercentAgreementListActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentCostActivity;
import cn.fenritor.android.index.activity.MembercentCostcentreActivity;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.member.MemberTestSupport;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.activity.MemberCentAllowanceActivity;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.android.member.activity.MemberCentCouponsDetailsActivity;
import cn.fenritor.android.member.activity.MemberCentCreditsDetailsActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.MemberCentRewardIntroduceAcivity;
import cn.fenritor.android.member.activity.MemberCentTravelBudgetActivity;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre (the home's 我的 tab) of a logged-in company traveller and the screens it opens. */
public class MemberCentreTest extends MemberTestSupport {

    private IndexActivity centre() {
        login();
        final IndexActivity home = start(IndexActivity.class);
        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        waitFor("the member", () -> texts(home).contains("￥1250"));
        return home;
    }

    /** Messages by kind (or the back end's reason when it has none to give), a kind's messages (none of another kind) by day; the company's notices by day, and one notice in full. */
    @Test
    public void messagesAndNotices() throws Exception {
        IndexActivity home = centre();
        click(home.findViewById(R.id.member_cent_fragment_message_img));
        MemberCentMessageActivity kinds = follow(MemberCentMessageActivity.class);
        assertShows(kinds, "订单消息", "审批消息", "系统消息");
        tap(kinds, "订单消息");
        Intent intent = next(MembercentMessageListActivity.class);
        assertEquals("1001", intent.getStringExtra("LBBH"));
        final MembercentMessageListActivity messages = start(MembercentMessageListActivity.class, intent);
        waitFor("the messages", () -> texts(messages).contains("2026年12月08日"));
        assertShows(messages, "2026年12月12日", "CZ3101 航班已出票", "G79 广州南-长沙南");
        tap(kinds, "系统消息");
        MembercentMessageListActivity system = start(MembercentMessageListActivity.class, next(MembercentMessageListActivity.class));
        waitShows(system, "暂时没有相关内容");
        assertEquals("1003", posted("COMM_B2G_messageSearch").get("lbbh"));
        assertFalse(texts(system).contains("已出票"));
        answer("COMM_B2G_messageType", "{\"sts\":\"-1\",\"emg\":\"消息服务暂不可用\"}");
        MemberCentMessageActivity refused = start(MemberCentMessageActivity.class);
        waitShows(refused, "消息服务暂不可用");
        assertFalse(texts(refused).contains("订单消息"));

        tap(home, "公告");
        final MemberCentNoticeListActivity notices = follow(MemberCentNoticeListActivity.class);
        waitFor("the notices", () -> texts(notices).contains("协议酒店新增上海虹桥商务区三家"));
        String shown = texts(notices);
        // two notices of one day under one date, the other day under its own
        assertEquals(shown.indexOf("2026-12-10"), shown.lastIndexOf("2026-12-10"));
        assertTrue(shown.indexOf("春运期间火车票预订提醒") < shown.indexOf("2026-12-01"));
        tap(notices, "春运期间火车票预订提醒");
        Intent one = next(MemberCentNoticeDetailActivity.class);
        assertEquals("GG2026121002", one.getStringExtra("GGBH"));
        MemberCentNoticeDetailActivity detail = start(MemberCentNoticeDetailActivity.class, one);
        waitShows(detail, "春运期间火车票预订提醒", "春运期间火车票提前15天开售", "行政部", "有效期：2027-02-28", "公告编号：GG2026121002");
        // the suppliers' tab has notices of its own, the company's tab its own again
        tap(notices, "服务商公告");
        waitFor("the suppliers' notices", () -> texts(notices).contains("国内航线燃油附加费调整"));
        assertFalse(texts(notices).contains("春运期间火车票预订提醒"));
        tap(notices, "国内航线燃油附加费调整");
        MemberCentNoticeDetailActivity supplier = start(MemberCentNoticeDetailActivity.class, next(MemberCentNoticeDetailActivity.class));
        waitShows(supplier, "国内航线燃油附加费调整", "航空公司", "公告编号：GG2026121111");
        tap(notices, "公司公告");
        waitFor("the company's notices", () -> texts(notices).contains("春运期间火车票预订提醒"));
        assertFalse(texts(notices).contains("国内航线燃油附加费调整"));
    }

    /** Messages paged up stay, all of them, when the list is come back to from another screen. */
    @Test
    public void messagesPagedUpKeptOnReturn() throws Exception {
        login();
        twenty("COMM_B2G_messageSearch", "xxjh", "\"fssj\":\"2026-10-# 09:00:00\",\"xxlxjh\":[{\"xxid\":\"X#\",\"xxnr\":\"消息#\",\"sfyd\":\"1\"}]");
        ActivityController<MembercentMessageListActivity> shown = Robolectric.buildActivity(MembercentMessageListActivity.class,
                new Intent(app, MembercentMessageListActivity.class).putExtra("LBBH", "1001")).setup();
        settle();
        pullUp(shown.get(), R.id.member_cent_message_list_listview);
        shown.pause().stop().restart().resume();
        settle();
        assertEquals(40, ((PullToRefreshExpandableListView) shown.get().findViewById(R.id.member_cent_message_list_listview))
                .getRefreshableView().getExpandableListAdapter().getGroupCount());
    }

    /** The back end answers the list with twenty rows, a full page whatever page is asked, each the row given with # as its number. */
    private void twenty(String service, String list, String row) throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 10; i < 30; i++) {
            rows.append(i > 10 ? "," : "").append('{').append(row.replace("#", String.valueOf(i))).append('}');
        }
        answer(service, "{\"sts\":\"1\",\"" + list + "\":[" + rows + "]}");
    }

    /** The list pulled up for its next page, as a finger does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void pullUp(Activity screen, int id) throws Exception {
        PullToRefreshBase pull = screen.findViewById(id);
        Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullUpToRefresh(pull);
        settle();
    }

    /** Favourites open their product; the common information shows the travellers and the addresses. */
    @Test
    public void favouritesAndCommonInformation() throws Exception {
        IndexActivity home = centre();
        tap(home, "我的收藏");
        final MemberCentMyFavorateActivity favourites = follow(MemberCentMyFavorateActivity.class);
        waitFor("the favourites", () -> texts(favourites).contains("杭州西湖游船"));
        assertShows(favourites, "北京国贸大酒店", "¥1280", "<三亚5日游>亚龙湾海景酒店+蜈支洲岛", "¥3699", "日本单次旅游签证（广州领区）");
        tap(favourites, "北京国贸大酒店");
        assertEquals("HT110105001", next(HotelRoomListActivity.class).getStringExtra("cpbh"));

        tap(home, "常用信息");
        final CommonInfoActivity info = follow(CommonInfoActivity.class);
        waitFor("the travellers", () -> texts(info).contains("李晓梅"));
        assertShows(info, "张三", "王建国");
        // a name searched narrows the list to those holding it, or says none does
        search(info, "赵");
        waitShows(info, "未搜索到与“赵”相关的联系人");
        search(info, "李");
        // the search shows the list it had until its answer comes: wait for the narrowed one
        waitFor("the travellers named 李", () -> texts(info).contains("李晓梅") && !texts(info).contains("王建国"));
        assertEquals("李", posted("COMM_B2G_PassengerSearch").get("lkxm"));
        tap(info, "常用地址");
        waitFor("the addresses", () -> texts(info).contains("建国门外大街1号国贸写字楼2座15层"));
    }

    private void search(CommonInfoActivity info, String name) {
        click(info.findViewById(R.id.contact_search_edit_t)); // the box a user sees, also after 未搜索到
        type(info, R.id.contact_search_edit_t, name);
        info.findViewById(R.id.contact_search_btn_t).performClick();
        settle();
    }

    /**
     * A sight collected with the detail's heart stands in 我的收藏 and the detail opens collected;
     * uncollected, it leaves; a sample swiped away (删除) is gone when the list is read again.
     */
    @Test
    public void favouriteCollectedAndRemoved() throws Exception {
        IndexActivity home = centre();
        TicketSceneryDetailsActivity sight = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        click(sight.findViewById(R.id.top_view_right_store_img));
        settle();
        assertEquals("收藏成功", toast());
        tap(home, "我的收藏");
        MemberCentMyFavorateActivity favourites = follow(MemberCentMyFavorateActivity.class);
        waitShows(favourites, "故宫博物院", "北京国贸大酒店");
        click(inRowOf(favourites.getWindow().getDecorView(), "北京国贸大酒店", R.id.membercent_myfavorate_delete_tv));
        tap(dialog(), "确定");
        settle();
        assertEquals("删除成功！", toast());

        sight = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        click(sight.findViewById(R.id.top_view_right_store_img)); // collected: the heart uncollects
        settle();
        assertEquals("D", posted("COMM_B2G_collectProduct").get("czlx"));
        tap(home, "我的收藏");
        favourites = follow(MemberCentMyFavorateActivity.class);
        waitShows(favourites, "杭州西湖游船");
        assertFalse(texts(favourites).contains("故宫博物院") || texts(favourites).contains("北京国贸大酒店"));
    }

    /**
     * The home's 活动 picture opens the activity centre with its activities' pictures; 我的卡券 lists the
     * cards, not the coupons, and leads to the coupon centre, whose category bar keeps a category's
     * coupons and whose coupon opens its detail.
     */
    @Test
    public void activityAndCouponCentres() throws Exception {
        IndexActivity home = centre();
        click(home.findViewById(R.id.index_bottom_menu_main_layout));
        click(home.findViewById(R.id.index_layout_marketing_img));
        MarketingListActivity activities = follow(MarketingListActivity.class);
        RecyclerView list = activities.findViewById(R.id.marketing_list_recycleview);
        waitFor("the activities", () -> list.getAdapter().getItemCount() == 2);
        waitFor("the activity's picture", () -> { // the stand-in's 48x48 picture, not the failure mark
            Drawable picture = ((ImageView) list.getChildAt(0).findViewById(R.id.marketing_list_item_img)).getDrawable();
            return shadowOf(picture).getCreatedFromResId() == -1 && ((BitmapDrawable) picture).getBitmap().getWidth() == 48;
        });
        // a banner as wide as the list, which stands below the title bar
        assertTrue(activities.findViewById(R.id.marketing_list_topview).getBottom() <= activities.findViewById(R.id.marketing_list_contenterrorlayout).getTop()
                && list.getChildAt(0).findViewById(R.id.marketing_list_item_img).getWidth() == list.getWidth());

        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        click(home.findViewById(R.id.member_cent_fargment_card_layout));
        MemberCentDiscountListActivity cards = follow(MemberCentDiscountListActivity.class);
        waitShows(cards, "商旅出行卡");
        assertFalse(texts(cards).contains("满减优惠券"));
        assertTrue(shown(cards, "更多卡券，去卡券中心看看>").getGlobalVisibleRect(new Rect())); // below the list, on the screen
        tap(cards, "更多卡券，去卡券中心看看>");
        MemberCentCouponsCentActivity coupons = follow(MemberCentCouponsCentActivity.class);
        waitShows(coupons, "机票券", "酒店券", "国内机票满1000减80", "酒店预付满500减50");
        assertTrue(shown(coupons, "酒店券").getGlobalVisibleRect(new Rect())); // the category's word is drawn on the screen
        tap(coupons, "酒店券");
        settle();
        assertEquals("0300", posted("COMM_B2G_queryReceivableCoupons").get("bh"));
        assertShows(coupons, "酒店预付满500减50");
        assertFalse(texts(coupons).contains("国内机票满1000减80"));
        click(inRowOf(coupons.getWindow().getDecorView(), "酒店预付满500减50", R.id.membercent_ticket_list_layout));
        assertShows(follow(MemberCentCouponsDetailsActivity.class), "卡券详情", "限酒店预付订单使用", "20元购买");
    }

    /**
     * 预约订单 opens a new subscription while there is none; a flight subscription wants its
     * cities, and saved stands in the list with what was chosen; edited, it stands changed; deleted,
     * the list is empty again.
     */
    @Test
    public void subscriptions() throws Exception {
        IndexActivity home = centre();
        tap(home, "预约订单");
        MemberCentMyOrderActivity travel = follow(MemberCentMyOrderActivity.class);
        click(travel.findViewById(R.id.membercent_myorder_order_flight_layout));
        MemberCentMyOrderActivity flight = follow(MemberCentMyOrderActivity.class);
        submitRefused(flight, R.id.membercent_myorder_submitbtn, "请选择出发城市");
        city(flight, R.id.membercent_myorder_diparturecity_tv, "广州");
        city(flight, R.id.membercent_myorder_arrivecity_tv, "成都");
        type(flight, R.id.membercent_myorder_price_content_tv, "800");
        tap(flight, "App");
        idle(1000);
        click(flight.findViewById(R.id.membercent_myorder_submitbtn));
        settle();
        MembercentMyorderListActivity subscriptions = follow(MembercentMyorderListActivity.class);
        waitShows(subscriptions, "广州", "成都", "最高预算800元", "App");

        click(inRowOf(subscriptions.getWindow().getDecorView(), "广州", R.id.membercent_myorderlist_edit_layout));
        MemberCentMyOrderActivity edit = follow(MemberCentMyOrderActivity.class);
        type(edit, R.id.membercent_myorder_price_content_tv, "650");
        idle(1000);
        click(edit.findViewById(R.id.membercent_myorder_submitbtn));
        settle();
        subscriptions = follow(MembercentMyorderListActivity.class);
        waitShows(subscriptions, "最高预算650元", "App");
        assertFalse(texts(subscriptions).contains("最高预算800元"));

        click(inRowOf(subscriptions.getWindow().getDecorView(), "广州", R.id.membercent_myorderlist_delete_layout));
        waitShows(subscriptions, "暂时没有相关内容");
        assertFalse(texts(subscriptions).contains("成都"));
    }

    /** A flight subscription whose cities are swapped before saving stands in the list from the second city to the first. */
    @Test
    public void subscriptionCitiesSwapped() throws Exception {
        IndexActivity home = centre();
        tap(home, "预约订单");
        MemberCentMyOrderActivity travel = follow(MemberCentMyOrderActivity.class);
        click(travel.findViewById(R.id.membercent_myorder_order_flight_layout));
        MemberCentMyOrderActivity flight = follow(MemberCentMyOrderActivity.class);
        city(flight, R.id.membercent_myorder_diparturecity_tv, "广州");
        city(flight, R.id.membercent_myorder_arrivecity_tv, "成都");
        click(flight.findViewById(R.id.membercent_myorder_change_img));
        type(flight, R.id.membercent_myorder_price_content_tv, "800");
        tap(flight, "App");
        idle(1000);
        click(flight.findViewById(R.id.membercent_myorder_submitbtn));
        settle();
        MembercentMyorderListActivity subscriptions = follow(MembercentMyorderListActivity.class);
        waitShows(subscriptions, "最高预算800元");
        View row = subscriptions.getWindow().getDecorView();
        assertEquals("成都", ((TextView) inRowOf(row, "最高预算800元", R.id.membercent_myorderlist_departurecity_tv)).getText().toString());
        assertEquals("广州", ((TextView) inRowOf(row, "最高预算800元", R.id.membercent_myorderlist_arrivecity_tv)).getText().toString());
    }

    /** Picks a city in the city list that the form's row opens. */
    private void city(Activity form, int row, String name) {
        click(form.findViewById(row));
        Intent pick = next(CityListActivity.class);
        CityListActivity cities = open(pick);
        ((EditText) cities.findViewById(R.id.city_infolist_fragment_search_edit)).setText(name);
        idle(300);
        click(tappable(cities, name));
        shadowOf(form).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle(300);
    }

    /** My trips show flights, hotels and trains by day, and leave out the car rides. */
    @Test
    public void myTrips() {
        IndexActivity home = centre();
        tap(home, "我的行程");
        final MembercentNewMyTravelActivity trips = follow(MembercentNewMyTravelActivity.class);
        waitFor("the trips", () -> texts(trips).contains("北京国贸大酒店"));
        assertShows(trips, "共3条", "12月18日", "CZ3101", "12月20日", "G79");
        assertFalse(texts(trips).contains("专车接送"));
    }

    /**
     * Usable coupons lead to their product's search; the product filter and the state filter list
     * only the coupons of the product and state chosen; the expired ones cannot be used.
     */
    @Test
    public void coupons() throws Exception {
        IndexActivity home = centre();
        tap(home, "优惠券");
        final MemberCentCouponsActivity coupons = follow(MemberCentCouponsActivity.class);
        waitFor("the coupons", () -> texts(coupons).contains("满减优惠券"));
        assertShows(coupons, "新客立减券", "无门槛券", "100");
        click(inRowOf(coupons.getWindow().getDecorView(), "新客立减券", R.id.membercent_coupons_userightnow_tv));
        next(FlightTicketSearchActivity.class);

        tap(coupons, "全部");
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "酒店");
        settle();
        assertEquals("0300", posted("COMM_B2G_queryMemberCoupons").get("cplx"));
        assertShows(coupons, "酒店", "满减优惠券");
        assertFalse(texts(coupons).contains("新客立减券") || texts(coupons).contains("无门槛券"));
        click(inRowOf(coupons.getWindow().getDecorView(), "满减优惠券", R.id.membercent_coupons_userightnow_tv));
        next(HotelSearchAcitivity.class);

        tap(coupons, "可使用");
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        ListView states = (ListView) filter.getContentView().findViewById(R.id.membercent_ticket_filter_dialog_list);
        states.performItemClick(null, 2, 2);
        idle(500);
        waitFor("the expired coupons", () -> texts(coupons).contains("酒店立减券"));
        assertFalse(texts(coupons).contains("满减优惠券"));
        assertFalse(inRowOf(coupons.getWindow().getDecorView(), "酒店立减券", R.id.membercent_coupons_userightnow_tv).isShown());
        assertTrue(inRowOf(coupons.getWindow().getDecorView(), "酒店立减券", R.id.membercent_coupons_state_img).isShown());

        tap(coupons, "已过期");
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.membercent_ticket_filter_dialog_list)).performItemClick(null, 1, 1);
        idle(500);
        tap(coupons, "酒店");
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "火车票");
        waitFor("the used train coupons", () -> texts(coupons).contains("火车票立减券"));
        assertFalse(texts(coupons).contains("酒店立减券"));
        assertEquals("4 0600", posted("COMM_B2G_queryMemberCoupons").get("zt") + " " + posted("COMM_B2G_queryMemberCoupons").get("cplx"));
    }

    /**
     * 我的差旅 lists its entries by name: the cost centres and projects by number and name, the
     * travel standards by product, the approval flows with their approvers, the agreement
     * products, the loan and claim notes; the allowance standards show each kind of
     * allowance by trip and city, the budget each department, project and cost centre of the month
     * chosen (none for a month it has no budget for); my allowance shows the days of the range
     * asked with their sums and trips, and leads to the standards too.
     */
    @Test
    public void allowanceStandardsBudgetAndMyAllowance() throws Exception {
        IndexActivity home = centre();
        tap(home, "我的差旅");
        MembercentApprovalActivity travel = follow(MembercentApprovalActivity.class);
        assertShows(travel, "成本中心", "项目", "差旅标准", "补助标准", "差旅预算", "审批流程", "协议产品", "借支报销");
        tap(travel, "成本中心");
        MembercentCostActivity costCentres = follow(MembercentCostActivity.class);
        waitShows(costCentres, "编号\nCB01\n名称\n综合部");
        tap(travel, "项目");
        waitShows(follow(MembercentCostActivity.class), "编号\nXM2026001\n名称\n华东区域客户大会");
        tap(costCentres, "差旅标准");
        waitShows(follow(MembercentCostcentreActivity.class), "国内机票\n经济舱不高于全价6折", "酒店\n一类城市每晚不超过500元");
        tap(costCentres, "审批流程");
        waitShows(follow(TravelAndApprovalProcessActivity.class), "国内出差审批（综合部）", "王总监 (紧急审批人、变更审批人 )", "超标预订审批");
        tap(travel, "协议产品");
        waitShows(follow(MembercentAgreementListActivity.class), "协议产品", "企业协议价", "大客户协议");
        tap(travel, "借支报销");
        waitShows(follow(MembercentCostcentreActivity.class), "报销说明\n出差结束后30日内", "借支说明\n出差前可按预计费用借支");
        tap(travel, "补助标准");
        TravelAndApprovalSubsidystandardActivity standards = follow(TravelAndApprovalSubsidystandardActivity.class);
        waitShows(standards, "伙食补助", "交通补助", "国内出差", "一类城市（北京、上海、广州、深圳）", "100元/天", "国外出差", "300元/天");
        tap(travel, "差旅预算");
        MemberCentTravelBudgetActivity budget = follow(MemberCentTravelBudgetActivity.class);
        String today = VeDate.getStringDateShort();
        waitShows(budget, "预算期间\n" + today.substring(0, 4) + "年" + today.substring(5, 7) + "月", "月度差旅预算表");
        assertEquals(today.substring(0, 7), posted("COMM_B2G_getGrysList").get("qj"));
        chooseMonth(budget, "2026", "12");
        waitShows(budget, "预算期间\n2026年12月", "月度差旅预算表", "部门", "综合部", "50000", "37140", "华南市场拓展项目", "广州分公司", "58540");
        chooseMonth(budget, "2026", "8");
        waitShows(budget, "预算期间\n2026年08月");
        assertEquals("2026-08", posted("COMM_B2G_getGrysList").get("qj"));
        assertFalse(texts(budget).contains("综合部"));

        tap(home, "我的补贴");
        MemberCentAllowanceActivity allowance = follow(MemberCentAllowanceActivity.class);
        String monthAgo = VeDate.getNextDay(today, "-31");
        waitShows(allowance, today + "\n未审核\n补助金额：\n180.0元\n广州-上海 CZ3523",
                monthAgo + "\n已发放\n补助金额：\n150.0元\n上海虹桥宾馆 高级大床房", "累计补助金额（元）：\n330.0");
        tap(allowance, "补助标准");
        next(TravelAndApprovalSubsidystandardActivity.class);
    }

    /** The travel budget turned with the phone (its screen made anew) shows its table once, not a second copy under the first. */
    @Test
    public void travelBudgetTurnedShowsOneTable() throws Exception {
        login();
        ActivityController<MemberCentTravelBudgetActivity> turned = Robolectric.buildActivity(MemberCentTravelBudgetActivity.class).setup();
        waitShows(turned.get(), "月度差旅预算表");
        turned.recreate();
        final MemberCentTravelBudgetActivity budget = turned.get();
        waitShows(budget, "月度差旅预算表");
        String shown = texts(budget);
        assertEquals(shown, shown.indexOf("月度差旅预算表"), shown.lastIndexOf("月度差旅预算表"));
    }

    /** 行程主题 turned with the phone (its screen made anew): 确定 still takes the themes chosen back to the subscription. */
    @Test
    public void allThemesTurnedStillConfirm() {
        login();
        ActivityController<MemberCentAllThemeActivity> turned = Robolectric.buildActivity(MemberCentAllThemeActivity.class).setup();
        settle();
        turned.recreate();
        MemberCentAllThemeActivity themes = turned.get();
        settle();
        click(tappable(themes, "确定"));
        assertTrue(themes.isFinishing());
        assertEquals(142, shadowOf(themes).getResultCode());
    }

    /** Picks the budget's month in its picker. */
    private void chooseMonth(MemberCentTravelBudgetActivity budget, String year, String month) {
        click(budget.findViewById(R.id.member_cent_travel_budget_date_lly));
        WheelView years = budget.findViewById(R.id.year);
        years.setCurrentItem(years.getAdapter().indexOf(year));
        WheelView months = budget.findViewById(R.id.month);
        months.setCurrentItem(months.getAdapter().indexOf(month));
        click(budget.findViewById(R.id.btnSubmit));
        settle();
    }

    /** The points: what is left, the details (those spent under their tab) and the rules; the wallet: the balance, a top-up at the cashier, its bills and its top-ups. */
    @Test
    public void creditsAndWallet() throws Exception {
        IndexActivity home = centre();
        tap(home, "积分");
        MemberCentMyCreditsActivity credits = follow(MemberCentMyCreditsActivity.class);
        assertShows(credits, "可用积分\n2680", "累计积分\n5120", "已兑换积分\n2440");
        tap(credits, "积分说明");
        assertShows(dialog(), "每消费1元获得1积分");
        tap(credits, "积分明细");
        MemberCentCreditsDetailsActivity details = follow(MemberCentCreditsDetailsActivity.class);
        waitShows(details, "+860\n国内机票订单 DD2026121400001 获得积分\n2026-12-14", "-2000\n酒店订单 HT2026120100002 积分抵扣");
        tap(details, "支出");
        View spent = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.horizontal_no_scroll_tool_buttom_vp + ":2").getView();
        assertTrue(texts(spent), texts(spent).contains("-2000\n酒店订单 HT2026120100002 积分抵扣") && !texts(spent).contains("+860"));

        tap(home, "钱包");
        MemberCentAccountBalanceActivity balance = follow(MemberCentAccountBalanceActivity.class);
        assertShows(balance, "账户余额（元）\n1250.00", "充值");
        tap(balance, "充值");
        MemberCentPreDepositActivity topUp = follow(MemberCentPreDepositActivity.class);
        assertShows(topUp, "充值金额");
        submitRefused(topUp, R.id.member_cent_per_deposeit_submit, "请输入充值金额");
        type(topUp, R.id.member_cent_per_depoeit_price_et, "500");
        idle(1000);
        click(topUp.findViewById(R.id.member_cent_per_deposeit_submit));
        assertEquals("70", next(WXPayEntryActivity.class).getStringExtra("SceneType"));
        tap(balance, "明细");
        MemberCentWalletListActivity wallet = follow(MemberCentWalletListActivity.class);
        waitShows(wallet, "国内机票订单 DD2026121000001 支付\n-860.00\n12-10\n交易成功", "交易失败");
        tap(wallet, "筛选");
        tap(dialog(), "未结清");
        settle();
        assertShows(wallet, "酒店订单 HT2026112000003 支付");
        assertFalse(texts(wallet).contains("国内机票订单 DD2026121000001"));
        tap(wallet, "充值记录");
        waitShows(wallet, "在线充值（银行卡）\n500.00\n12-14\n处理中", "在线充值（支付宝）\n1000.00\n12-01\n成功", "失败");
        tap(wallet, "筛选");
        tap(dialog(), "线下充值");
        settle();
        assertShows(wallet, "线下充值（银行转账）\n2000.00");
        assertFalse(texts(wallet).contains("在线充值（银行卡）"));

        tap(home, "分享奖励");
        MemberCentRewardListAcivity rewards = follow(MemberCentRewardListAcivity.class);
        waitShows(rewards, "好友 王芳 完成首单", "订单奖励累计\n¥20");
        tap(rewards, "分享阅读奖励");
        waitShows(rewards, "好友 李强 阅读您分享的春运活动并注册");
        assertEquals(1, texts(rewards).split("好友 王芳 完成首单", -1).length - 1);
        tap(rewards, "扫码奖励");
        waitShows(rewards, "旅途中的小鱼", "阿杰");
    }

    /** The reward description shows once the back end answers, and the back end's reason when it refuses. */
    @Test
    public void rewardIntroduceReadsTheReply() throws Exception {
        login();
        MemberCentRewardIntroduceAcivity shown = start(MemberCentRewardIntroduceAcivity.class);
        settle();
        assertTrue(shown.findViewById(R.id.act_member_cent_reward_introduce_scroolview).isShown());
        answer("COMM_B2G_getBuyAdvertisement", "{\"sts\":\"-1\",\"emg\":\"奖励说明暂不可用\"}");
        waitShows(start(MemberCentRewardIntroduceAcivity.class), "奖励说明暂不可用");
    }

    /**
     * 投诉建议 opens the earlier advice of the last month, or the form at once when there is none;
     * the form wants a title, a content and a kind; a refused submit says so, an accepted one
     * leads back to the list, which shows the advice sent with its kind and contact phone; a second
     * one sent stands above the first, both beside the sample.
     */
    @Test
    public void advice() throws Exception {
        IndexActivity home = centre();
        tap(home, "投诉建议");
        MembercentSuggestListActivity list = follow(MembercentSuggestListActivity.class);
        waitShows(list, "酒店发票开具太慢\n投诉", "联系人：\n张三");
        tap(list, "新增记录");
        MemberCentSuggestActivity form = follow(MemberCentSuggestActivity.class);
        submitRefused(form, R.id.membercent_suggest_submitbtn, "请输入投诉标题");
        type(form, R.id.membercent_suggest_title_edit, "行程单寄送太慢");
        type(form, R.id.membercent_suggest_clearedit, "出差报销需要的行程单十天还没收到。");
        submitRefused(form, R.id.membercent_suggest_submitbtn, "请选择类别");
        click(form.findViewById(R.id.membercent_suggest_selecttype_tv));
        tap(dialog(), "需求");
        tap(dialog(), "确定");
        assertShows(form, "类别\n需求");
        type(form, R.id.membercent_suggest_phone_edit, "13611112222");

        answer("COMM_B2G_memberAdvise", null);
        idle(1000);
        click(form.findViewById(R.id.membercent_suggest_submitbtn));
        waitForToast("提交失败！");
        assertFalse(form.isFinishing());
        usualAnswers();
        idle(1000);
        click(form.findViewById(R.id.membercent_suggest_submitbtn));
        waitForToast("您的投诉建议已提交成功！");
        assertTrue(form.isFinishing());
        list = follow(MembercentSuggestListActivity.class);
        waitShows(list, "行程单寄送太慢\n需求\n出差报销需要的行程单十天还没收到。", "联系电话：\n13611112222");
        tap(list, "新增记录");
        form = follow(MemberCentSuggestActivity.class);
        type(form, R.id.membercent_suggest_title_edit, "希望行程单能导出PDF");
        type(form, R.id.membercent_suggest_clearedit, "报销系统只收PDF格式。");
        click(form.findViewById(R.id.membercent_suggest_selecttype_tv));
        tap(dialog(), "建议");
        tap(dialog(), "确定");
        type(form, R.id.membercent_suggest_phone_edit, "13633334444");
        idle(1000);
        click(form.findViewById(R.id.membercent_suggest_submitbtn));
        waitForToast("您的投诉建议已提交成功！");
        list = follow(MembercentSuggestListActivity.class);
        waitShows(list, "希望行程单能导出PDF\n建议\n报销系统只收PDF格式。", "联系电话：\n13633334444", "行程单寄送太慢\n需求", "联系电话：\n13611112222", "酒店发票开具太慢\n投诉");
        assertTrue(texts(list), texts(list).indexOf("希望行程单能导出PDF") < texts(list).indexOf("行程单寄送太慢"));

        answer("COMM_B2G_getAdviseList", "{\"sts\":\"1\",\"tsjyjh\":[]}");
        tap(home, "投诉建议");
        next(MemberCentSuggestActivity.class);
    }

    /** A kind chosen for advice is the kind sent, also after its picker is opened again and cancelled. */
    @Test
    public void adviceKindKeptOnCancel() throws Exception {
        IndexActivity home = centre();
        tap(home, "投诉建议");
        MembercentSuggestListActivity list = follow(MembercentSuggestListActivity.class);
        waitShows(list, "酒店发票开具太慢\n投诉");
        tap(list, "新增记录");
        MemberCentSuggestActivity form = follow(MemberCentSuggestActivity.class);
        type(form, R.id.membercent_suggest_title_edit, "行程单寄送太慢");
        type(form, R.id.membercent_suggest_clearedit, "出差报销需要的行程单十天还没收到。");
        click(form.findViewById(R.id.membercent_suggest_selecttype_tv));
        tap(dialog(), "需求");
        tap(dialog(), "确定");
        click(form.findViewById(R.id.membercent_suggest_selecttype_tv));
        tap(dialog(), "取消");
        assertShows(form, "类别\n需求");
        type(form, R.id.membercent_suggest_phone_edit, "13611112222");
        idle(1000);
        click(form.findViewById(R.id.membercent_suggest_submitbtn));
        waitForToast("您的投诉建议已提交成功！");
        list = follow(MembercentSuggestListActivity.class);
        waitShows(list, "行程单寄送太慢\n需求");
    }

    /** A full page of advice pulled up asks for the next page (again where it was refused), which keeps the rows when it brings none. */
    @Test
    public void advicePagedUp() throws Exception {
        login();
        String advice = "\"tsbh\":\"T#\",\"tsbt\":\"建议#\",\"tsnr\":\"内容\",\"lx\":\"1\",\"lxr\":\"张三\",\"lxdh\":\"13800000000\",\"tssj\":\"2026-12-10 10:00:#\",\"clzt\":\"0\",\"tpdz\":\"\"";
        twenty("COMM_B2G_getAdviseList", "tsjyjh", advice);
        MembercentSuggestListActivity list = start(MembercentSuggestListActivity.class);
        waitShows(list, "建议10");
        answer("COMM_B2G_getAdviseList", null);
        pullUp(list, R.id.member_cent_fargment_searchhistory_listview); // a page refused is asked for again
        twenty("COMM_B2G_getAdviseList", "tsjyjh", advice);
        pullUp(list, R.id.member_cent_fargment_searchhistory_listview);
        assertEquals("20", posted("COMM_B2G_getAdviseList").get("start"));
        answer("COMM_B2G_getAdviseList", "{\"sts\":\"1\",\"tsjyjh\":[]}");
        pullUp(list, R.id.member_cent_fargment_searchhistory_listview);
        assertEquals("40", posted("COMM_B2G_getAdviseList").get("start"));
        assertShows(list, "建议10"); // an empty next page keeps the rows
    }

    /**
     * A personal member's centre: no company entries (我的差旅, 我的补贴, 公告) but the arrears;
     * the personal back end's messages, points, wallet, rewards and advice; a coupon exchanged
     * for points under a category, one beyond the points left refused, and 我的 reading the points
     * and coupons left.
     */
    @Test
    public void personalMembersCentre() {
        loadDatabase();
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        shadowOf(app).clearNextStartedActivities();
        final IndexActivity home = start(IndexActivity.class);
        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        waitFor("the member", () -> texts(home).contains("协议欠款"));
        assertShows(home, "￥320", "860分", "我的订单", "常旅客/地址/发票/银行卡");
        for (String company : new String[]{"我的差旅", "我的补贴", "公告"}) {
            assertFalse(company, texts(home).contains(company));
        }
        click(home.findViewById(R.id.member_cent_fragment_message_img));
        MemberCentMessageActivity kinds = follow(MemberCentMessageActivity.class);
        assertShows(kinds, "订单消息", "系统消息");
        assertFalse(texts(kinds).contains("审批消息"));
        tap(kinds, "订单消息");
        MembercentMessageListActivity messages = start(MembercentMessageListActivity.class, next(MembercentMessageListActivity.class));
        waitShows(messages, "上海虹桥-广州南 G99");

        tap(home, "积分");
        tap(follow(MemberCentMyCreditsActivity.class), "积分明细");
        waitShows(follow(MemberCentCreditsDetailsActivity.class), "火车票订单 TR2026121000001 获得积分");
        tap(home, "钱包");
        tap(follow(MemberCentAccountBalanceActivity.class), "明细");
        waitShows(follow(MemberCentWalletListActivity.class), "火车票订单 TR2026121000001 支付");
        tap(home, "分享奖励");
        waitShows(follow(MemberCentRewardListAcivity.class), "好友 周慧 完成首单");
        tap(home, "投诉建议");
        waitShows(follow(MembercentSuggestListActivity.class), "希望支持积分兑换火车票\n需求");
        tap(home, "我的收藏");
        waitShows(follow(MemberCentMyFavorateActivity.class), "杭州西湖游船");
        tap(home, "我的订单");
        assertShows(follow(MemberCentAllordersActivity.class), "机票订单", "酒店订单", "火车票订单", "签证订单");

        // a coupon exchanged for points under 火车票券 (after 全部) stands in 优惠券 with its own amount
        click(home.findViewById(R.id.member_cent_fargment_card_layout));
        tap(follow(MemberCentDiscountListActivity.class), "更多卡券，去卡券中心看看>");
        MemberCentCouponsCentActivity centre = follow(MemberCentCouponsCentActivity.class);
        waitShows(centre, "火车票券", "国内机票满1000减80");
        tap(centre, "火车票券");
        settle();
        click(inRowOf(centre.getWindow().getDecorView(), "火车票立减10元", R.id.membercent_ticket_list_buy_tv));
        waitForToast("积分兑换成功!");
        // 660 points left: the 800 of 国内机票满1000减80 are refused, another 200 go through
        tap(centre, "机票券");
        settle();
        click(inRowOf(centre.getWindow().getDecorView(), "国内机票满1000减80", R.id.membercent_ticket_list_buy_tv));
        waitForToast("积分不足");
        tap(centre, "火车票券");
        settle();
        click(inRowOf(centre.getWindow().getDecorView(), "火车票立减10元", R.id.membercent_ticket_list_buy_tv));
        waitForToast("积分兑换成功!");
        tap(home, "优惠券");
        MemberCentCouponsActivity coupons = follow(MemberCentCouponsActivity.class);
        waitShows(coupons, "火车票立减10元");
        assertEquals("10", ((TextView) inRowOf(coupons.getWindow().getDecorView(), "火车票立减10元", R.id.membercent_coupons_price_tv)).getText().toString());
        // 我的 reads the points left (860 - 200 - 200) and the five coupons 优惠券 lists
        IndexActivity after = start(IndexActivity.class);
        click(after.findViewById(R.id.index_bottom_menu_vip_layout));
        waitFor("the points and coupons left", () -> texts(after).contains("460分") && texts(after).contains("5张"));
    }

    /** Settings: with automatic login off and logged out, the next start asks for the login again. */
    @Test
    public void logoutAndAutomaticLogin() {
        IndexActivity home = centre();
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "123456");
        click(home.findViewById(R.id.member_cent_fragment_install_img));
        MemberCentSystemToolsActivity settings = follow(MemberCentSystemToolsActivity.class);
        assertTrue(SharedPreferencesUtils.getBoolean("ISAUTOLOGIN", true));
        tap(settings, "自动登录");
        assertFalse(SharedPreferencesUtils.getBoolean("ISAUTOLOGIN", true));
        tap(settings, "退出登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertShows(dialog, "确定要退出登录吗？");
        tap(dialog.getWindow().getDecorView(), "确定");
        next(B2GEntryActivity.class);
        assertFalse(CacheLoginMemberInfo.isLogin());

        start(WelcomeActivity.class);
        next(B2GEntryActivity.class);
        assertFalse(CacheLoginMemberInfo.isLogin());
    }
}
