/*
 * Tests of the sight-ticket screens run under Robolectric: each test drives real activities by
 * tapping shown texts, reads the intent a screen started, opens that screen itself and hands its
 * result back to the caller with receiveResult. A setup step runs before every test, logging in
 * the company traveller, remembering Beijing as the last city and clearing the cached filter and
 * theme list, so every test starts from the same state. The screens' requests are read back by
 * call name through posted, and answer or answerNothing change what later calls get. The tests
 * cover the home, sorting and filtering the list, keyword search with its history, booking with
 * dates, sessions and holders, a personal member's booking and cancel, orders, refunds and error
 * answers.
 */
package cn.fenritor.android.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.ticket.activity.TicketDetailsIntroduceActivity;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketScreenActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sight tickets: from the ticket home to a booked ticket, the orders and their refunds. */
public class TicketJobsTest extends JobsTestBase {

    /**
     * Runs before each test; later tests can change the cached member and city, so this reset
     * keeps them independent of run order.
     */
    @Before
    public void beijing() {
        traveller();
        CacheB2GData.searchType = 1;
        // The city the traveller chose last time, which the ticket home starts from.
        SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", "北京");
        // The code must agree with the name; cityList opens the list with this same code, and the
        // home reads both values when it starts.
        SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", "0101");
        // what the city list clears when it closes (a theme tile's theme), as a screen left open here never does
        TicketDataCache.getInstance().setScreenBean(null);
        // Both live on the cache singleton, which outlives any activity, so a filter or theme
        // chosen in one test would otherwise carry into the next.
        TicketDataCache.getInstance().allChooseListTheme = null;
    }

    /**
     * Opens the city's sight list directly, bypassing the home, with the same title and city code
     * the setup remembered; tests built on it expect the four sample sights.
     */
    private TicketNearSceneryActivity cityList() {
        return start(TicketNearSceneryActivity.class, new Intent().putExtra("Title", "北京景点")
                .putExtra("CityCode", "0101").putExtra("type", 0));
    }

    /**
     * The home is built from the remembered city: its themes and hot sights come from the sample
     * answers, and each tile opens the list with its own query.
     */
    @Test
    public void homeShowsTheCityThemesAndHotSights() {
        TicketQueryActivity home = start(TicketQueryActivity.class);
        waitShows(home, "北京景点", "名胜古迹", "博物馆", "北京热门", "故宫博物院", "¥58起", "距市中心2.3km");

        tap(home, "博物馆");
        TicketNearSceneryActivity byTheme = follow(TicketNearSceneryActivity.class);
        // A theme tile passes its Theme in the intent, and the list's fragment copies its code
        // into the request it sends, so both must carry the same code.
        assertEquals("ZT04", ((Theme) byTheme.getIntent().getSerializableExtra("theme")).getZtbh());
        assertEquals("ZT04", byTheme.ticketNearSceneryFragment.request.getZtbh());

        tap(home, "北京景点");
        TicketNearSceneryActivity list = follow(TicketNearSceneryActivity.class);
        assertEquals("0101", list.getIntent().getStringExtra("CityCode"));
        assertShows(list, "北京景点", "共4条", "故宫博物院", "八达岭长城");
    }

    /**
     * Sorting is a toggle held in the request: the first tap on 价格 sets order 0 and relabels the
     * tab, a tap on the new label flips it to 1, and 等级 sets 2.
     */
    @Test
    public void sceneryListSortsAndFilters() {
        TicketNearSceneryActivity list = cityList();
        tap(list, "价格");
        assertShows(list, "价格从低到高");
        assertEquals("0", list.ticketNearSceneryFragment.request.getOrderBy());
        tap(list, "价格从低到高");
        assertShows(list, "价格从高到低");
        assertEquals("1", list.ticketNearSceneryFragment.request.getOrderBy());
        tap(list, "等级");
        assertEquals("2", list.ticketNearSceneryFragment.request.getOrderBy());

        // A price range between two bounds, then an open one ("above 300").
        String[][] ranges = {{"2", "50", "100"}, {"4", "300", null}};
        // Each row is the seekbar's left index, then the expected minimum and maximum price; index
        // 2 gives 50 to 100, index 4 gives 300 with a null maximum, meaning no upper bound.
        for (String[] range : ranges) {
            tap(list, "筛选");
            TicketScreenActivity screen = follow(TicketScreenActivity.class);
            ((RangeSeekbar) screen.findViewById(R.id.ticket_price_seekbar)).setLeftSelection(Integer.parseInt(range[0]));
            tap(screen, "确定");
            assertEquals(TicketScreenActivity.FHM_SCREEN, shadowOf(screen).getResultCode());
            Intent result = shadowOf(screen).getResultIntent();
            ScreenBean chosen = (ScreenBean) result.getSerializableExtra("screenList");
            assertEquals(range[1], chosen.getMinPrice());
            assertEquals(range[2], chosen.getMaxPrice());
            // The list started the filter screen for a result, so that started intent is the
            // request the result must be matched to.
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, TicketScreenActivity.FHM_SCREEN, result);
            // Gives the list time to resend its query with the new prices before the request and
            // the rows are checked.
            idle(500);
            assertEquals(range[1], list.ticketNearSceneryFragment.request.getMinPrice());
            // The red dot marks that a filter is in force.
            assertTrue(list.findViewById(R.id.red_dit).isShown());
            // only the sights priced within the range: 故宫 (58) between 50 and 100, none above 300
            waitFor("filtered", () -> texts(list).contains("故宫博物院") == (range[2] != null));
            assertFalse(texts(list), texts(list).contains("颐和园") || texts(list).contains("北京欢乐谷"));
        }
    }

    @Test
    public void searchByKeywordKeepsHistory() {
        TicketSearchActivity search = start(TicketSearchActivity.class, new Intent().putExtra("flg", 1));
        ((EditText) search.findViewById(R.id.et_keyword)).setText("故宫");
        // the word keeps its one sight, in the suggestions and in the list
        waitShows(search, "\"故宫\"的全部景点", "故宫博物院", "北京(北京)");
        assertFalse(texts(search).contains("颐和园"));

        tap(search, "的全部景点");
        TicketNearSceneryActivity list = follow(TicketNearSceneryActivity.class);
        waitShows(list, "共1条", "故宫博物院");
        assertFalse(texts(list).contains("八达岭长城"));
        // A keyword search queries by the typed word rather than by the city, so the request
        // carries the word and a different query type.
        assertEquals("4", list.ticketNearSceneryFragment.request.getCxlx());
        assertEquals("故宫", list.ticketNearSceneryFragment.request.getValue());
        assertFalse("no distance sort for a keyword", list.findViewById(R.id.distance_rly).isShown());

        // A fresh search screen must show the word typed before, so the history outlives the
        // screen that saved it.
        TicketSearchActivity again = start(TicketSearchActivity.class, new Intent().putExtra("flg", 1));
        assertShows(again, "历史搜索", "故宫", "清空历史记录");
        tap(again, "故宫");
        // Tapping a history entry opens the list with that word as its Content.
        assertEquals("故宫", follow(TicketNearSceneryActivity.class).getIntent().getStringExtra("Content"));
    }

    @Test
    public void detailsThenBookATicket() throws Exception {
        TicketNearSceneryActivity list = cityList();
        // not the first sight listed: its own detail opens, and the form and the share carry it
        tap(list, "颐和园");
        TicketSceneryDetailsActivity details = follow(TicketSceneryDetailsActivity.class);
        assertEquals("JQ10003", details.getIntent().getStringExtra("scenerId"));
        assertEquals("颐和园", ((TextView) details.findViewById(R.id.top_view_title)).getText().toString());
        assertShows(details, "颐和园门票（旺季）", "¥28");
        click(details.findViewById(R.id.topview_right_layout));
        // The share goes through a chooser, and the intent actually shared is carried inside it
        // under EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("颐和园", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link names the sight by its id, so the share carries the sight tapped and not the
        // first in the list.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("jqid=JQ10003&"));
        // its intro once (the share's comment is the same text), then the link
        String intro = "<p>颐和园是以昆明湖、万寿山为基址，以杭州西湖为蓝本建成的清代皇家园林。</p>\n";
        String sent = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must start with the intro, and what follows it must not repeat the intro's
        // opening words, so the intro appears only once.
        assertTrue(sent, sent.startsWith(intro) && !sent.substring(intro.length()).contains("颐和园是以"));

        tap(details, "北京市海淀区新建宫门路19号");
        // The address opens the map screen with the TYPE value this screen sends.
        Intent map = nextStarted();
        assertEquals(HotelMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(4, map.getIntExtra("TYPE", 0));
        tap(details, "景区介绍");
        assertShows(follow(TicketDetailsIntroduceActivity.class), "北宫门站");

        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        // a day weeks ahead, picked in the price calendar
        Calendar later = Calendar.getInstance();
        // Forty days ahead lies beyond the 今天 and 明天 buttons, so the date has to be picked through
        // the calendar behind 更多.
        later.add(Calendar.DATE, 40);
        tap(form, "更多");
        Intent toCalendar = next(CalendarActivity.class);
        // The form's start is only recorded, so the test opens the calendar from that same intent
        // and feeds its result back afterwards.
        CalendarActivity calendar = start(CalendarActivity.class, toCalendar);
        settle();
        click(day(calendar, later));
        shadowOf(form).receiveResult(toCalendar, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // two more holders from the travellers; 王强 has no ID card till one is added to him
        click(form.findViewById(R.id.ticket_holder_vi));
        Intent toTravellers = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(toTravellers);
        settle();
        tap(travellers, "李娜");
        tap(travellers, "王强");
        tap(travellers, "确定");
        shadowOf(form).receiveResult(toTravellers, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        // Gives the form time to rebuild its holder rows from the chosen travellers before it is
        // submitted.
        idle(1000);
        tap(form, "提交");
        // Holders are counted from 1 in the form's order: the logged-in traveller first, then the
        // two chosen in the order tapped, so the second one chosen is the third holder.
        assertEquals("第3取票人证件号码格式错误", toast());
        // inRowOf finds the edit button inside the row that shows that holder's name, since every
        // row has a button with the same id.
        click(inRowOf(form.getWindow().getDecorView(), "王强", R.id.ticket_edit_passager));
        Intent toEdit = next(RegularPassengerEditActivity.class);
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, toEdit);
        type(edit, R.id.regular_passenger_cardnumber, "110105198511204611");
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        // The edit screen sets its result as it finishes, so its result is read only after
        // isFinishing turns true.
        waitFor("saved", edit::isFinishing);
        shadowOf(form).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle(1000);
        // The company books sights as private trips only: the business service fee (5) that
        // showed while the form opened is not charged.
        assertShows(form, "颐和园门票（旺季）", "因私", "¥28X3", "订单合计：\n¥84\n");
        assertFalse(texts(form).contains("¥5/人"));
        tap(form, "提交");
        TicketOrderSuccessActivity done = follow(TicketOrderSuccessActivity.class);
        // The order id is a fixed prefix followed by the value the booking call sent under "#", so
        // the test needs no fixed order number.
        String booked = "MP270110" + posted("SCENERY_B2G_bookScenery").get("#");
        assertEquals(booked, done.getIntent().getStringExtra("OrderId"));
        // the order shows the ticket, the day, the number of tickets booked and its own total
        String day = VeDate.dateToStr(later.getTime());
        assertShows(done, "预订成功", booked, "颐和园门票（旺季）", "游玩日期\n" + day + "\n", "3张", "¥84", "支付");
        // and so does its detail, with the sight's place, the price paid per ticket and each holder
        TicketOrderDeailsActivity order = start(TicketOrderDeailsActivity.class, new Intent().putExtra("OrderId", booked));
        // Holders are numbered in booking order, and each row shows only the contact details that
        // holder has.
        waitShows(order, "颐和园门票（旺季）", "游玩日期\n" + day, "¥28x3张", "¥84", "颐和园\n北京市海淀区新建宫门路19号",
                "1\n张三\n", "2\n李娜\n手机号码:\n13912345678\n", "3\n王强\n手机号码:\n13700001111\n身份证\n110105 19851120 4611");
    }

    /** A personal member (B2C) holds the ticket themself, with no trip type or service fee, books it and sees the orders. */
    @Test
    public void personalMemberBooksATicket() throws Exception {
        // A plain activity, built and set up, hosts the personal member's login.
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        TicketNearSceneryActivity list = cityList();
        waitShows(list, "共4条");
        tap(list, "八达岭长城");
        TicketSceneryDetailsActivity details = follow(TicketSceneryDetailsActivity.class);
        assertEquals("八达岭长城", ((TextView) details.findViewById(R.id.top_view_title)).getText().toString());
        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        tap(form, "今天");
        // The member is the default holder, filled in from their own name, phone and ID card; one
        // ticket, 35 × 1 = 35.
        assertShows(form, "八达岭长城门票", "取票人", "陈晓明", "13912345678", "440106 19900307 0036", "¥35X1", "订单合计：\n¥35\n");
        assertFalse(texts(form).contains("因私"));
        tap(form, "提交");
        TicketOrderSuccessActivity done = follow(TicketOrderSuccessActivity.class);
        String booked = "MP270110" + posted("SCENERY_B2C_bookScenery").get("#");
        assertShows(done, "预订成功", booked, "¥35", "支付");

        // the order booked is listed first, beside the sample orders, and its detail names what was booked, at its own total
        TicketOrderListActivity orders = start(TicketOrderListActivity.class);
        // The new order is dated today, the 今天 chosen on the form, and stands among the member's
        // orders with its 35 total.
        waitShows(orders, "普通订单(3)", "退票订单(1)", "八达岭长城门票\n" + VeDate.getStringDateShort() + "  使用\n待处理\n¥35\n");
        tap(orders, "八达岭长城门票");
        TicketOrderDeailsActivity order = follow(TicketOrderDeailsActivity.class);
        assertEquals(booked, order.getIntent().getStringExtra("OrderId"));
        assertShows(order, "待处理", "八达岭长城门票", "¥35x1张", "八达岭长城\n北京市延庆区八达岭镇", "取消", "支付");
        // No amount from another order, such as the 126 of a sample order, may leak into this
        // detail.
        assertFalse(texts(order).contains("126"));

        // The member cancels the order: the cancel is sent for the order tapped, and once the back
        // end takes it, the order is read anew.
        tapLast(order, "取消");
        // The map the last detail request sent is kept; != compares references, so the wait ends
        // only once a new detail request has been recorded.
        final Map<String, String> read = posted("SCENERY_B2C_querySceneryOrderDetail");
        tap(dialog(), "确定");
        waitFor("order read again", () -> posted("SCENERY_B2C_querySceneryOrderDetail") != read);
        assertEquals(booked, posted("SCENERY_B2C_cancelOrder").get("ddbh"));
    }


    @Test
    public void orderFormChecksDateSessionAndHolder() {
        // A holder whose ID card number does not check out.
        CacheLoginMemberInfo.getVipMember().getZjjh().get(0).setZjhm("110101199001010000");
        TicketSceneryDetailsActivity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        // A ticket that cannot be booked shows its button disabled.
        assertFalse(shown(details, "不可预订").isEnabled());
        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        tap(form, "提交");
        // The date is checked first, before any holder.
        assertEquals("请选择日期", toast());
        tap(form, "今天");
        tap(form, "提交");
        // With a date chosen, the first holder's invalid number is the next error.
        assertEquals("第1取票人证件号码格式错误", toast());

        // The student ticket is sold by session: a date alone is not enough.
        View student = shown(details, "故宫博物院学生票");
        // The book button sits in the student ticket's row, two levels above its title, since
        // every row has a button with the same id.
        click(((View) student.getParent().getParent()).findViewById(R.id.ticket_scenery_details_child_adater_pbook_btn));
        TicketWriteOrderActivity bySession = follow(TicketWriteOrderActivity.class);
        tap(bySession, "今天");
        // For a session ticket, picking a date opens the session list; it is dismissed without a
        // choice.
        Dialog sessions = ShadowDialog.getLatestDialog();
        assertTrue(sessions.isShowing());
        sessions.dismiss();
        tap(bySession, "提交");
        assertEquals("请选择场次", toast());
        // A failed check starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void ordersDetailRefundAndRefundDetail() throws Exception {
        TicketOrderListActivity orders = start(TicketOrderListActivity.class);
        // The sample data holds two normal orders and one refund order.
        waitShows(orders, "普通订单(2)", "退票订单(1)", "故宫博物院成人票（旺季）", "2027-01-10  使用", "待处理", "¥126.00");
        tap(orders, "八达岭长城门票");
        TicketOrderDeailsActivity detail = follow(TicketOrderDeailsActivity.class);
        assertEquals("MP2612200007", detail.getIntent().getStringExtra("OrderId"));
        // the detail of the order asked for: its ticket, day, price and holders, paid and refundable
        assertShows(detail, "MP2612200007", "八达岭长城门票", "2026-12-24", "¥35x2张", "张三", "周敏", "¥70.00", "明细\n退票");
        assertFalse(texts(detail).contains("故宫"));

        // tapLast picks the last 退票 shown, the action at the bottom rather than the label text.
        tapLast(detail, "退票");
        CommonRefundReasonActivity apply = follow(CommonRefundReasonActivity.class);
        // The per-ticket fee shown here is what the refund detail later deducts.
        assertShows(apply, "申请退票", "退票规则：未使用可随时申请退款，每张收取手续费2元", "周敏");
        // 周敏's ticket refunded, for a reason chosen: its own refund opens, and stands in the list
        click(apply.findViewById(R.id.ticket_person_check_box));
        click(apply.findViewById(R.id.ticket_refund_reason_fragment_layout));
        tapRow(dialog(), "天气原因");
        idle(500);
        tap(apply, "提交申请");
        // Submitting asks once more; the dialog's confirm button sends the refund.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ticket_to_retire_dialog_sure_btn));
        TicketOrderRefundDetailActivity asked = follow(TicketOrderRefundDetailActivity.class);
        // The refund id is whatever the apply call sent as tpdh, and the opened refund detail must
        // carry it.
        String retire = posted("SCENERY_B2G_applyRefund").get("tpdh");
        assertEquals(retire, asked.getIntent().getStringExtra("RetireId"));
        // One refunded ticket, minus the fee: 35 − 2 = 33.
        assertShows(asked, retire, "八达岭长城门票", "周敏", "订单合计：\n¥33");
        assertFalse(texts(asked), texts(asked).contains("张三"));
        // The order read again offers no more 退票: both its holders are refunded.
        detail = start(TicketOrderDeailsActivity.class, new Intent().putExtra("OrderId", "MP2612200007"));
        settle();
        assertShows(detail, "退票中", "周敏");
        assertFalse(texts(detail), texts(detail).contains("明细\n退票"));
        // The new refund adds to the one the sample data held.
        waitShows(start(TicketOrderListActivity.class), "退票订单(2)");

        // A booking's cancel is read back; the 已取消 filter keeps it alone.
        TicketOrderDeailsActivity booked = start(TicketOrderDeailsActivity.class, new Intent().putExtra("OrderId", "MP2701080001"));
        settle();
        tap(booked, "取消");
        tap(dialog(), "确定");
        waitShows(booked, "已取消");
        assertFalse(texts(booked), texts(booked).contains("支付"));
        filterBy(orders, "已取消");
        // After the cancel, only that order matches 已取消, so the normal tab counts one.
        waitShows(orders, "普通订单(1)", "故宫博物院成人票（旺季）");
        assertFalse(texts(orders), texts(orders).contains("2026-12-24  使用"));

        // CurrentPage 1 opens the list on the refund tab.
        TicketOrderListActivity refunds = start(TicketOrderListActivity.class, new Intent().putExtra("CurrentPage", 1));
        waitShows(refunds, "2026-12-21  申请");
        // filtered by its state (the filter's dates being 申请日期), a refund still reads the day it was asked for
        filterBy(refunds, "申请中");
        settle();
        // The state chosen in the filter reaches the refund query as its ddzt value.
        assertEquals("1", posted("SCENERY_B2G_queryRefundOrder").get("ddzt"));
        assertShows(refunds, "2026-12-21  申请");
        tap(refunds, "2026-12-21  申请");
        TicketOrderRefundDetailActivity refundDetail = follow(TicketOrderRefundDetailActivity.class);
        assertEquals("TPMP2612200007", refundDetail.getIntent().getStringExtra("RetireId"));
        // One ticket refunded, 35 less the 2 fee, gives 33.00.
        assertShows(refundDetail, "退票详情", "TPMP2612200007", "2026-12-24", "¥35x1张", "已退票", "¥33.00");
    }

    /** A holder removed from the form, then the one after him given his ID card: the order books those left, with that card. */
    @Test
    public void holderEditedAfterAnotherIsRemoved() throws Exception {
        TicketSceneryDetailsActivity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        tap(form, "今天");
        click(form.findViewById(R.id.ticket_holder_vi));
        Intent toTravellers = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(toTravellers);
        settle();
        tap(travellers, "李娜");
        tap(travellers, "王强");
        tap(travellers, "确定");
        shadowOf(form).receiveResult(toTravellers, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        idle(1000);
        // Deleting a row asks to confirm; after it, the rows below move up one place.
        click(inRowOf(form.getWindow().getDecorView(), "李娜", R.id.ticket_delete_passager));
        tap(dialog(), "确定");
        // The edit must reach the holder now in the deleted one's place, not whoever held that row
        // before.
        click(inRowOf(form.getWindow().getDecorView(), "王强", R.id.ticket_edit_passager));
        Intent toEdit = next(RegularPassengerEditActivity.class);
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, toEdit);
        type(edit, R.id.regular_passenger_cardnumber, "110105198511204611");
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        waitFor("saved", edit::isFinishing);
        shadowOf(form).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle(1000);
        tap(form, "提交");
        TicketOrderSuccessActivity done = follow(TicketOrderSuccessActivity.class);
        // Two tickets: the logged-in traveller and the edited holder.
        assertShows(done, "2张");
        TicketOrderDeailsActivity order = start(TicketOrderDeailsActivity.class, new Intent().putExtra("OrderId", done.getIntent().getStringExtra("OrderId")));
        waitShows(order, "1\n张三\n", "2\n王强\n手机号码:\n13700001111\n身份证\n110105 19851120 4611");
        assertFalse(texts(order), texts(order).contains("李娜"));
    }

    /** A session picked for today, then tomorrow chosen, which has fewer sessions: today's session is not kept. */
    @Test
    public void sessionIsChosenAgainForAnotherDay() throws Exception {
        TicketSceneryDetailsActivity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        View student = shown(details, "故宫博物院学生票");
        click(((View) student.getParent().getParent()).findViewById(R.id.ticket_scenery_details_child_adater_pbook_btn));
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        tap(form, "今天");
        // A session is picked for today before the answer changes.
        tapRow(dialog(), "12:00场次");
        // From here the sessions call answers one 09:00 session only, so tomorrow offers fewer
        // sessions than today.
        answer("SCENERY_B2G_getScreeningInfo", "{\"sts\": \"1\", \"ccList\": [{\"ccid\": \"CC09\", \"cckssj\": \"09:00\", \"ccjssj\": \"11:00\"}]}");
        tap(form, "明天");
        settle();
        // The list is built from the new answer, so only the 09:00 session shows.
        assertShows(dialog(), "09:00场次");
        dialog().dismiss();
        tap(form, "提交");
        // The session picked for today is dropped with the day change, so submitting still asks
        // for a session.
        assertEquals("请选择场次", toast());
        assertNull(nextStarted());
    }

    /** The traveller changes to a city with no sights: the last city's hot sights go from the home. */
    @Test
    public void homeOfACityWithoutSights() throws Exception {
        TicketQueryActivity home = start(TicketQueryActivity.class);
        waitShows(home, "故宫博物院", "¥58起");
        // Empty answers for the hot and city sights stand for the new city, which has none.
        answer("SCENERY_B2G_queryHotScenic", "{\"sts\": \"1\", \"jqjh\": []}");
        answer("SCENERY_B2G_queryCityScenic", "{\"sts\": \"1\", \"jqjh\": []}");
        tap(home, "北京");
        Intent toCities = next(CityListActivity.class);
        CityListActivity cities = open(toCities);
        ((EditText) cities.findViewById(R.id.city_infolist_fragment_search_edit)).setText("杭州");
        idle(200);
        click(tappable(cities, "杭州"));
        shadowOf(home).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        settle();
        assertShows(home, "杭州热门");
        // The old city's hot sights and their prices must be gone, not left over from the first
        // load.
        assertFalse(texts(home), texts(home).contains("¥58起"));
    }

    @Test
    public void errorAnswersShowTheErrorView() throws Exception {
        // Every later call gets no usable answer, so the detail and the order list both show the
        // shared error text.
        answerNothing();
        Activity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        waitShows(details, "服务异常，请稍后重试");
        Activity orders = start(TicketOrderListActivity.class);
        waitShows(orders, "服务异常，请稍后重试");
    }
}
