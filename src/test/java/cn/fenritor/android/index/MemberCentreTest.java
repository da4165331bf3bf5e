package cn.fenritor.android.index;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.member.MemberTestSupport;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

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

    /** Messages by kind (or the back end's reason when it has none to give), a kind's messages by day; the company's notices by day, and one notice in full. */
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
        waitShows(detail, "关于规范差旅报销流程的通知", "财务部", "有效期：2027-12-31", "公告编号：GG2026121002");
    }

    /** Favourites open their product; the common information shows the travellers and the addresses. */
    @Test
    public void favouritesAndCommonInformation() {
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
        tap(info, "常用地址");
        waitFor("the addresses", () -> texts(info).contains("建国门外大街1号国贸写字楼2座15层"));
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

    /** Usable coupons lead to their product's search; the expired ones, chosen in the filter, cannot be used. */
    @Test
    public void coupons() {
        IndexActivity home = centre();
        tap(home, "优惠券");
        final MemberCentCouponsActivity coupons = follow(MemberCentCouponsActivity.class);
        waitFor("the coupons", () -> texts(coupons).contains("酒店满减券"));
        assertShows(coupons, "国内机票立减券", "用车券", "100");
        View root = coupons.getWindow().getDecorView();
        click(inRowOf(root, "酒店满减券", R.id.membercent_coupons_userightnow_tv));
        next(HotelSearchAcitivity.class);

        tap(coupons, "可使用");
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        ListView states = (ListView) filter.getContentView().findViewById(R.id.membercent_ticket_filter_dialog_list);
        states.performItemClick(null, 2, 2);
        idle(500);
        waitFor("the expired coupons", () -> texts(coupons).contains("已过期"));
        assertFalse(inRowOf(coupons.getWindow().getDecorView(), "酒店满减券", R.id.membercent_coupons_userightnow_tv).isShown());
        assertTrue(inRowOf(coupons.getWindow().getDecorView(), "酒店满减券", R.id.membercent_coupons_state_img).isShown());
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
