/*
 * Drives the travel-application screens under Robolectric: a new application is filled in, its
 * plan built from traffic, stay and other rows on child screens, then sent, listed, changed,
 * cancelled and opened by its approver. Child screens are started from the intents their parent
 * launched, and their results are passed back through receiveResult, so each check on a parent
 * comes after that step. Several tests put dates, cities, flags or plan lists into ApprovalCache
 * or CacheB2GData before starting a screen, because the screens read that shared state left by
 * earlier screens. Sent requests are checked field by field through posted(call).get(field), and
 * answer(call, null) with usualAnswers() makes one call fail and then restores the usual replies.
 */
package cn.fenritor.android.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddRcTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyChangeActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBgDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyTravelFragment;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.photo.PhotoPickerActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 出差申请 on the home menu: a new travel application with a flight, a hotel and a train planned, sent for approval. */
public class AddApplyTest extends ApprovalTestSupport {

    @Before
    public void setUp() {
        // Every test starts signed in through the base class's login().
        login();
    }

    /**
     * Taps whichever tappable view reads 立即送审; forms that then ask to confirm are answered
     * separately with tap(dialog(), ...).
     */
    private void submit(Activity apply) {
        click(tappable(apply, "立即送审"));
    }

    @Test
    public void applicationWithAFlightAHotelAndATrainIsSentForApproval() throws Exception {
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        assertShows(apply, "新增出差申请单", "出差类型", "单程", "开始日期", "结束日期", "2天", "目的城市");

        // Sending with no reason is refused by a toast before anything else is looked at.
        submit(apply);
        assertEquals("请填写出差事由", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴西安走访渠道伙伴");

        // the destinations come from the city list
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        Intent cityList = next();
        // The city list is not run: its RESULT_OK intent is built here with two cities under
        // CURRENT_CITYS, and the form shows them joined by a comma.
        ArrayList<CityContent> chosen = new ArrayList<>();
        for (String[] city : new String[][]{{"西安", "SIA"}, {"重庆", "CKG"}}) {
            CityContent c = new CityContent();
            c.setCityName(city[0]);
            c.setCityCode(city[1]);
            chosen.add(c);
        }
        shadowOf(apply).receiveResult(cityList, Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", chosen));
        idle(300);
        assertShows(apply, "西安,重庆");

        // a flight is planned for the trip
        click(apply.findViewById(R.id.travelandapproval_addapply_addtravel_layout));
        tapRow(dialog(), "交通");
        // Choosing 交通 in the add dialog launches the traffic screen; it is checked by class name,
        // then started from that same intent so it gets the form's extras, such as the destination
        // it shows.
        Intent trafficIntent = next();
        assertEquals(TravelAndApprovalAddTrafficActivity.class.getName(), trafficIntent.getComponent().getClassName());
        TravelAndApprovalAddTrafficActivity traffic = start(TravelAndApprovalAddTrafficActivity.class, trafficIntent);
        assertShows(traffic, "重庆");
        ((EditText) traffic.findViewById(R.id.travelandapproval_traffic_number_edit)).setText("3U8881");
        // A flight number without a budget is refused by toast; the budget is then typed and the
        // save retried.
        click(traffic.findViewById(R.id.travelandapproval_traffic_save_btn));
        assertEquals("请填写费用预算", ShadowToast.getTextOfLatestToast());
        ((EditText) traffic.findViewById(R.id.travelandapproval_traffic_budget_edit)).setText("1350");
        click(traffic.findViewById(R.id.travelandapproval_traffic_save_btn));
        // Saving the first item opens the trip screen, which then lists that item.
        Intent travelIntent = next();
        assertEquals(TravelAndApprovalAddTravelActivity.class.getName(), travelIntent.getComponent().getClassName());
        TravelAndApprovalAddTravelActivity travel = start(TravelAndApprovalAddTravelActivity.class, travelIntent);
        assertShows(travel, "3U8881");

        // and a hotel for the nights there
        click(travel.findViewById(R.id.travelandapproval_addmoretravel_button));
        tapRow(dialog(), "住宿");
        Intent liveIntent = next();
        assertEquals(TravelAndApprovalAddLiveActivity.class.getName(), liveIntent.getComponent().getClassName());
        TravelAndApprovalAddLiveActivity live = start(TravelAndApprovalAddLiveActivity.class, liveIntent);
        // The stay screen refuses a save without a budget, just as the traffic screen does.
        click(live.findViewById(R.id.travelandapproval_live_save_btn));
        assertEquals("请填写费用预算", ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.travelandapproval_live_hotelname_edit)).setText("西安钟楼饭店");
        ((EditText) live.findViewById(R.id.travelandapproval_live_budget_edit)).setText("924");
        click(live.findViewById(R.id.travelandapproval_live_save_btn));
        // The stay returns to the trip screen with the stay screen's own result code and intent,
        // so both items are listed.
        shadowOf(travel).receiveResult(liveIntent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        idle(300);
        assertShows(travel, "3U8881", "西安钟楼饭店");

        // and a train on to the second city
        click(travel.findViewById(R.id.travelandapproval_addmoretravel_button));
        tapRow(dialog(), "交通");
        Intent trainIntent = next(TravelAndApprovalAddTrafficActivity.class);
        TravelAndApprovalAddTrafficActivity train = start(TravelAndApprovalAddTrafficActivity.class, trainIntent);
        // The train tab uses the same field ids as the flight form, so its fields are looked up
        // inside trainFragment's view, not from the activity.
        click(train.findViewById(R.id.travelandapproval_addtraffic_train_tv));
        View trainForm = train.trainFragment.getView();
        ((EditText) trainForm.findViewById(R.id.travelandapproval_traffic_number_edit)).setText("D1918");
        ((EditText) trainForm.findViewById(R.id.travelandapproval_traffic_budget_edit)).setText("263");
        click(trainForm.findViewById(R.id.travelandapproval_traffic_save_btn));
        shadowOf(travel).receiveResult(trainIntent, shadowOf(train).getResultCode(), shadowOf(train).getResultIntent());
        idle(300);
        assertShows(travel, "3U8881", "西安钟楼饭店", "D1918");
        // Confirming the trip screen sends the plan back to the application form, which then
        // recomputes its budget.
        click(travel.findViewById(R.id.travelandapproval_addtravel_button));

        // the budget follows the plan: 1350 + 924 + 263 for the one traveller
        assertEquals("2537.0", ((EditText) apply.findViewById(R.id.travelandapproval_budget_edit)).getText().toString());
        // and a photo attached
        click(apply.findViewById(R.id.addapply_upload_img));
        // The picker result carries one image path from photo(64, 48); settle() lets the upload
        // finish so its address can be attached before sending.
        shadowOf(apply).receiveResult(next(PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo(64, 48)))));
        settle();
        submit(apply);
        Intent detail = next();
        assertEquals(TravelAndApprovalApplyDeatilActivity.class.getName(), detail.getComponent().getClassName());
        // sent: the reason, destinations, budget, traveller and plan (both legs), given a number of its own; its detail shows them
        Map<String, String> sent = posted("COMM_B2G_modifyCcsqd");
        // Each application gets its own number, SQ followed by 13 digits, and the detail is
        // launched with it as ddbh and with ISAPPROVAL true.
        String number = sent.get("sqdh");
        assertTrue(number, number.matches("SQ\\d{13}"));
        assertEquals(number, detail.getStringExtra("ddbh"));
        assertTrue(detail.getBooleanExtra("ISAPPROVAL", false));
        assertEquals("赴西安走访渠道伙伴", sent.get("clsx"));
        assertEquals("西安,重庆", sent.get("mdd"));
        assertEquals("2537.0", sent.get("fyyshj"));
        assertEquals("zhangsan", sent.get("cxrjh.cxrdx.cxrxm"));
        // The flight is the first traffic entry; the key with ~1 holds the second, the train.
        assertEquals("3U8881", sent.get("xcjh.xcdx.fydx.jtxcjh.jtxcdx.hbh"));
        assertEquals("D1918", sent.get("xcjh.xcdx.fydx.jtxcjh.jtxcdx~1.hbh"));
        assertEquals("西安钟楼饭店", sent.get("xcjh.xcdx.fydx.zsxcjh.zsxcdx.jdmc"));
        // The attachment sent is the value recorded for the upload call under tpdzjh.0.tpdz, so
        // the upload has to complete before the submit.
        assertEquals(posted("COMM_B2G_uploadPhoto").get("tpdzjh.0.tpdz"), sent.get("fjjh.fjdx.scdz"));
        TravelAndApprovalApplyDeatilActivity shown = start(TravelAndApprovalApplyDeatilActivity.class, detail);
        // Started from the launched intent, the detail shows the saved application: the ¥2537
        // total, the train's own ¥263 and the attachment section.
        waitShows(shown, number, "¥2537", "zhangsan", "赴西安走访渠道伙伴", "到西安,重庆", "3U8881", "D1918", "¥263", "西安钟楼饭店", "附件信息");

        // a second application, sent without a plan, has its own number; 我的单据 lists both, each opening its own
        TravelAndApprovalAddApplyActivity second = start(TravelAndApprovalAddApplyActivity.class);
        ((EditText) second.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴成都拜访客户");
        click(second.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        // The second form gets its city through a built result too; the one-second idle lets it
        // take effect before sending.
        CityContent chengdu = new CityContent();
        chengdu.setCityName("成都");
        chengdu.setCityCode("CTU");
        ArrayList<CityContent> to = new ArrayList<>();
        to.add(chengdu);
        shadowOf(second).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", to));
        idle(1000);
        submit(second);
        // Sent without a plan, this form asks to confirm in a dialog before it sends.
        tap(dialog(), "立即送审");
        String two = next(TravelAndApprovalApplyDeatilActivity.class).getStringExtra("ddbh");
        // The second number follows the same pattern but differs from the first.
        assertTrue(two, two.matches("SQ\\d{13}") && !two.equals(number));
        TravelAndApprovalListActivity mine = start(TravelAndApprovalListActivity.class);
        // Each list row opens the detail with its own number as ddbh, whichever row is tapped
        // first.
        waitShows(mine, "赴西安走访渠道伙伴", "赴成都拜访客户");
        click(tappable(mine, "赴成都拜访客户"));
        assertEquals(two, next().getStringExtra("ddbh"));
        click(tappable(mine, "赴西安走访渠道伙伴"));
        assertEquals(number, next().getStringExtra("ddbh"));

        // a change to the first: put off by three days with 500 more; its 变更记录 and the change's detail read what was sent
        click(tappable(shown, "添加变更"));
        Intent open = next(TravelAndApprovalApplyChangeActivity.class);
        TravelAndApprovalApplyChangeActivity change = start(TravelAndApprovalApplyChangeActivity.class, open);
        // The new date is three days after the ccrqz sent, parsed as an ISO date; for example,
        // 2026-12-23 becomes 2026-12-26.
        String later = java.time.LocalDate.parse(sent.get("ccrqz")).plusDays(3).toString();
        tap(change, "项目延期");
        // inRowOf finds the date view in the row labelled 项目延期; the calendar is not run, and the
        // chosen date is returned directly as CHOOSE_DATE.
        click(inRowOf(change.getWindow().getDecorView(), "项目延期", R.id.travel_and_approval_apply_change_fragment_date_rly));
        shadowOf(change).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATE", later));
        tap(change, "增加预算");
        ((EditText) inRowOf(change.getWindow().getDecorView(), "变更前: ¥2537.0", R.id.travel_and_approval_apply_change_fragment_price_content_cet)).setText("500");
        ((EditText) change.findViewById(R.id.travel_and_approval_apply_change_fragment_reason_content_cet)).setText("渠道会谈延长三天");
        // The 500 typed on top of the earlier 2537.0 is read as 3037 on the change's detail below.
        idle(1000);
        click(change.findViewById(R.id.travel_and_approval_apply_change_act_bottom_sb));
        // The change screen finishes once sent; only its result code is handed back, with no
        // intent, and the detail then shows 变更记录.
        waitFor("the change sent", change::isFinishing);
        shadowOf(shown).receiveResult(open, shadowOf(change).getResultCode(), null);
        waitShows(shown, "变更记录");
        tap(shown, "变更记录");
        waitShows(shown, "项目延期、增加预算", later, "渠道会谈延长三天");
        tapRow(shown, "渠道会谈延长三天");
        // Tapping the change row opens the change's own detail, started from the intent that row
        // launched.
        TravelAndApprovalBgDetailActivity bg = start(TravelAndApprovalBgDetailActivity.class, next(TravelAndApprovalBgDetailActivity.class));
        waitShows(bg, number, "zhangsan", "渠道会谈延长三天", "变更前: " + sent.get("ccrqz"), "变更后: " + later, "变更前: 2537.0", "变更后: 3037");
        // not sent yet, the change may be cancelled: it leaves the application's 变更记录
        tap(bg, "取消");
        waitForToast("取消成功");
        // The cancel call carries the BGID extra that the change detail was opened with.
        assertEquals(bg.getIntent().getStringExtra("BGID"), posted("COMM_B2G_CancelApplyOrderChangeService").get("bgid"));
        // Reopened with MODEL 1, the application no longer shows a change record.
        TravelAndApprovalApplyDeatilActivity after = start(TravelAndApprovalApplyDeatilActivity.class, new Intent().putExtra("ddbh", number).putExtra("MODEL", 1));
        waitShows(after, "赴西安走访渠道伙伴");
        assertFalse(texts(after).contains("变更记录"));

        // opened by its approver, it is still zhangsan's
        loginB2G(start(Activity.class), "chenzong");
        // Opened with MODEL 2 by the other user, the application is still headed with its owner's
        // name.
        TravelAndApprovalApplyDeatilActivity approver = start(TravelAndApprovalApplyDeatilActivity.class, new Intent().putExtra("ddbh", number).putExtra("MODEL", 2));
        waitShows(approver, "zhangsan的申请单");
    }

    @Test
    public void otherTrafficIsSentWithTheVehicleChosen() throws Exception {
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴杭州参加培训");
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        shadowOf(apply).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("杭州", "HGH")));
        idle(300);
        // a bus ride, its vehicle picked from the list that the type offers
        click(apply.findViewById(R.id.travelandapproval_addapply_addtravel_layout));
        tapRow(dialog(), "交通");
        TravelAndApprovalAddTrafficActivity traffic = start(TravelAndApprovalAddTrafficActivity.class, next(TravelAndApprovalAddTrafficActivity.class));
        // The other-traffic tab's type view offers a list of vehicles; the name picked is sent
        // under jtcplxmc.
        click(traffic.findViewById(R.id.travelandapproval_addtraffic_other_tv));
        click(traffic.findViewById(R.id.travelandapproval_othertraffic_type_tv));
        tapRow(dialog(), "大巴");
        ((EditText) traffic.findViewById(R.id.travelandapproval_othertraffic_search_budget_edit)).setText("80");
        click(traffic.findViewById(R.id.travelandapproval_othertraffic_save_btn));
        TravelAndApprovalAddTravelActivity travel = start(TravelAndApprovalAddTravelActivity.class, next(TravelAndApprovalAddTravelActivity.class));
        click(travel.findViewById(R.id.travelandapproval_addtravel_button));
        // Confirming the trip returns the plan to the form; the pause lets it be applied before
        // sending.
        idle(1000);
        submit(apply);
        next(TravelAndApprovalApplyDeatilActivity.class);
        assertEquals("大巴", posted("COMM_B2G_modifyCcsqd").get("xcjh.xcdx.fydx.jtxcjh.jtxcdx.jtcplxmc"));
    }
    @Test
    public void specialApprovalSwitchedOffIsNotSent() throws Exception {
        // a company whose applications may ask for special approval
        CacheB2GData.getSetresponse().setIstssp("1");
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴杭州参加培训");
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        shadowOf(apply).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("杭州", "HGH")));
        // switched on with a reason, then off again before sending
        click(apply.findViewById(R.id.travelandapproval_isneedspecil_approval_img));
        tapRow(dialog(), "行程变更");
        click(apply.findViewById(R.id.travelandapproval_isneedspecil_approval_img));
        idle(1000);
        submit(apply);
        tap(dialog(), "立即送审");
        next(TravelAndApprovalApplyDeatilActivity.class);
        // With the switch off, no sftssp field is sent at all.
        assertNull(posted("COMM_B2G_modifyCcsqd").get("sftssp"));
    }

    @Test
    public void aPlannedLegKeepsItsDatesAndReason() {
        ArrayList<TravelAndApprovalAddApplyTravelinfos> legs = new ArrayList<>();
        // The list is placed in ApprovalCache so the saved leg lands in it and can be read back
        // here.
        ApprovalCache.getInstance().setXcdx(legs);
        String today = VeDate.getStringDateShort();
        String back = VeDate.getNextDay(today, "2");
        ApprovalCache.getInstance().startDate = today; // as the application form leaves it
        TravelAndApprovalAddApplyDetailActivity plan = start(TravelAndApprovalAddApplyDetailActivity.class);
        click(plan.findViewById(R.id.travelandapproval_addapplydetail_traveldate_tv));
        // Two DayData give a range from today to two days later; the calendar is not run.
        ArrayList<DayData> days = new ArrayList<>(Arrays.asList(new DayData(VeDate.strToDate(today), ""), new DayData(VeDate.strToDate(back), "")));
        shadowOf(plan).receiveResult(next(CalendarActivity.class), Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATES", days));
        ((EditText) plan.findViewById(R.id.travelandapproval_addapplydetail_travelreason_edit)).setText("赴西安走访渠道伙伴");
        click(plan.findViewById(R.id.travelandapproval_addapplydetail_save_btn));
        // One save adds exactly one leg, holding both dates and the reason typed.
        assertEquals(1, legs.size());
        assertEquals(today, legs.get(0).getXcrq());
        assertEquals(back, legs.get(0).getXcrqz());
        assertEquals("赴西安走访渠道伙伴", legs.get(0).getXcsm());
    }

    @Test
    public void aTripPlanShowsTheSumOfItsItemsBudgets() {
        // The application's range of 12-20 to 12-23 and a cleared noEdit go into ApprovalCache
        // before commitNow attaches the fragment, so both are in place when its view is built.
        ApprovalCache.getInstance().noEdit = false;
        TravelAndApprovalApplyDeatilResponse application = new TravelAndApprovalApplyDeatilResponse();
        application.setCcrqs("2026-12-20");
        application.setCcrqz("2026-12-23");
        ApprovalCache.getInstance().setResponse(application);
        FragmentActivity host = start(FragmentActivity.class);
        TravelAndApprovalApplyTravelFragment plan = new TravelAndApprovalApplyTravelFragment();
        plan.setArguments(new Bundle());
        // commitNow attaches the fragment at once, so its views exist for the onActivityResult
        // call below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plan).commitNow();

        // a flight for 800, a hotel for 400 and a taxi for 120 added to the day
        TravelAndApprovalAddApplyTrafficinfos flight = new TravelAndApprovalAddApplyTrafficinfos();
        flight.setXxfyhj("800");
        TravelAndApprovalAddApplyLiveinfos hotel = new TravelAndApprovalAddApplyLiveinfos();
        hotel.setXxfyhj("400");
        TravelAndApprovalAddApplyOtherinfos taxi = new TravelAndApprovalAddApplyOtherinfos();
        taxi.setQtfyhj("120");
        TravelAndApprovalAddApplyTravelinfos day = new TravelAndApprovalAddApplyTravelinfos();
        day.setJtxcjh(new ArrayList<>(Collections.singletonList(flight)));
        day.setZsxcjh(new ArrayList<>(Collections.singletonList(hotel)));
        day.setQtxcjh(new ArrayList<>(Collections.singletonList(taxi)));
        // The day is delivered as a result with request code 102; 800 + 400 + 120 = 1320 is shown
        // as the day's total and written into the day's fyys.
        plan.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("xcdx", day));
        idle(300);
        assertShows(host, "¥800", "¥400", "¥120", "¥1320");
        assertEquals("1320", day.getFyys());
    }

    @Test
    public void aTripPlanOpensOnItsDaysDates() {
        ApprovalCache.getInstance().noEdit = false;
        TravelAndApprovalApplyDeatilResponse application = new TravelAndApprovalApplyDeatilResponse();
        application.setCcrqs("2026-12-20");
        application.setCcrqz("2026-12-23");
        ApprovalCache.getInstance().setResponse(application);
        FragmentActivity host = start(FragmentActivity.class);
        // the application's plan holds its day, from 12-21 to 12-22
        TravelAndApprovalAddApplyTravelinfos day = new TravelAndApprovalAddApplyTravelinfos();
        day.setXcrq("2026-12-21");
        day.setXcrqz("2026-12-22");
        Bundle plans = new Bundle();
        // The plan comes in as the LIST argument, and the dates shown are the day's own 12-21 to
        // 12-22, not the application's range.
        plans.putSerializable("LIST", new ArrayList<>(Collections.singletonList(day)));
        TravelAndApprovalApplyTravelFragment plan = new TravelAndApprovalApplyTravelFragment();
        plan.setArguments(plans);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plan).commitNow();
        assertShows(host, "2026-12-21", "2026-12-22");
    }

    @Test
    public void anAddedTrafficRowIsSentWithTheCodeOfItsType() {
        Contact me = new Contact();
        me.setName("张三");
        me.setEmpId("G0001");
        // The screen gets the date range, one CityContent as start city, a list as end city and
        // one contact as extras.
        Intent open = new Intent().putExtra("dateStart", "2026-12-20").putExtra("dateEnd", "2026-12-23")
                .putExtra("startCity", city("北京", "BJS").get(0)).putExtra("endCity", city("上海", "SHA"))
                .putExtra("contacts", new ArrayList<>(Collections.singletonList(me)));
        TravelAndApprovalAddTravelDetailActivity plan = start(TravelAndApprovalAddTravelDetailActivity.class, open);
        click(plan.findViewById(R.id.travelandapproval_underdetail_traffic_addview_layout));
        List<View> types = new ArrayList<>(); // the rows added come first, then the first row
        // Collects every type view in the traffic fragment, since the two rows share one id.
        withId(plan.trafficFragment.getView(), R.id.underdetail_pricetype_tv, types);
        // the first row a flight, the row added a train, each picked from the type dialog
        click(types.get(1));
        tap(dialog(), "国内机票");
        click(types.get(0));
        tap(dialog(), "火车票");
        List<TravelAndApprovalAddApplyTrafficinfos> rows = plan.trafficFragment.getJtxcjh();
        // 国内机票 gives type 1 and 火车票 type 2; getJtxcjh lists the first row first, the reverse of
        // the view order above.
        assertEquals("1", rows.get(0).getJtcplx());
        assertEquals("2", rows.get(1).getJtcplx());
    }

    /**
     * Walks the tree depth first and collects, in layout order, every view with the given id, the
     * root included; findViewById would return only one.
     */
    private static void withId(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void aStayOpenedAgainKeepsItsOwnNightsAndBudget() {
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴西安走访渠道伙伴");
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        shadowOf(apply).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("西安", "SIA")));
        idle(300);

        // a hotel for two nights, its budget typed before the nights are chosen
        click(apply.findViewById(R.id.travelandapproval_addapply_addtravel_layout));
        tapRow(dialog(), "住宿");
        TravelAndApprovalAddLiveActivity live = start(TravelAndApprovalAddLiveActivity.class, next(TravelAndApprovalAddLiveActivity.class));
        ((EditText) live.findViewById(R.id.travelandapproval_live_hotelname_edit)).setText("西安钟楼饭店");
        EditText budget = live.findViewById(R.id.travelandapproval_live_budget_edit);
        // The budget is typed before the nights are picked, and picking them must leave it as
        // typed.
        budget.setText("924");
        click(live.findViewById(R.id.travelandapproval_livedate_tv));
        String today = VeDate.getStringDateShort();
        String leave = VeDate.getNextDay(today, "2");
        ArrayList<DayData> nights = new ArrayList<>(Arrays.asList(new DayData(VeDate.strToDate(today), ""), new DayData(VeDate.strToDate(leave), "")));
        shadowOf(live).receiveResult(next(CalendarActivity.class), Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATES", nights));
        idle(300);
        assertEquals("924", budget.getText().toString());
        click(live.findViewById(R.id.travelandapproval_live_save_btn));
        TravelAndApprovalAddTravelActivity travel = start(TravelAndApprovalAddTravelActivity.class, next(TravelAndApprovalAddTravelActivity.class));
        // The trip screen shows the stay as one room for two nights at the ¥924 typed.
        assertShows(travel, "西安钟楼饭店", "|1间|2晚", "¥924");

        // opened again, the stay reads its own nights and budget, and saved as it is it stays so
        click(inRowOf(travel.getWindow().getDecorView(), "西安钟楼饭店", R.id.travelandapproval_edit_layout_editimg));
        Intent editIntent = next(TravelAndApprovalAddLiveActivity.class);
        TravelAndApprovalAddLiveActivity edit = start(TravelAndApprovalAddLiveActivity.class, editIntent);
        // Reopened, the stay shows check-in and check-out joined by a slash, two room-nights and
        // the city.
        assertShows(edit, today + "/" + leave, "2间夜", "西安");
        assertEquals("924", ((EditText) edit.findViewById(R.id.travelandapproval_live_budget_edit)).getText().toString());
        click(edit.findViewById(R.id.travelandapproval_live_save_btn));
        shadowOf(travel).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle(300);
        // Saved unchanged and handed back, the row reads exactly as before.
        assertShows(travel, "西安钟楼饭店", "|1间|2晚", "¥924");
    }

    @Test
    public void aSecondSubmitAfterAFailedSaveKeepsTheAttachment() throws Exception {
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴杭州参加培训");
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        shadowOf(apply).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("杭州", "HGH")));
        click(apply.findViewById(R.id.addapply_upload_img));
        shadowOf(apply).receiveResult(next(PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo(64, 48)))));
        settle();
        // The address recorded for the upload is kept to check that it is still sent after the
        // retry.
        String photo = posted("COMM_B2G_uploadPhoto").get("tpdzjh.0.tpdz");
        // the first save is refused, the second goes through with the photo still attached
        answer("COMM_B2G_modifyCcsqd", null);
        submit(apply);
        tap(dialog(), "立即送审");
        settle();
        usualAnswers();
        submit(apply);
        tap(dialog(), "立即送审");
        next(TravelAndApprovalApplyDeatilActivity.class);
        assertEquals(photo, posted("COMM_B2G_modifyCcsqd").get("fjjh.fjdx.scdz"));
    }

    @Test
    public void aStayInAnotherCityLeavesTheTripsCitiesAsTheyAre() {
        List<CityContent> cities = city("西安", "SIA");
        cities.addAll(city("重庆", "CKG"));
        // The trip's cities go into ApprovalCache; picking a stay city must neither replace nor
        // reorder them.
        ApprovalCache.getInstance().citys = cities;
        TravelAndApprovalAddRcTravelActivity stay = start(TravelAndApprovalAddRcTravelActivity.class, new Intent()
                .putExtra("MODEL", 0).putExtra("TYPE", 3).putExtra("DATE", VeDate.getStringDateShort()));
        click(stay.findViewById(R.id.addrctravel_travel_livecity_tv));
        tapRow(dialog(), "重庆");
        assertShows(stay, "重庆");
        // the trip still starts from 西安
        assertEquals("西安", cities.get(0).getCityName());
        assertEquals("SIA", cities.get(0).getCityCode());
    }

    @Test
    public void anEntryConfirmedAsItWasOpenedKeepsItsPlaces() {
        String today = VeDate.getStringDateShort();
        TravelAndApprovalTravelDisplayInfos flight = new TravelAndApprovalTravelDisplayInfos();
        flight.setCplx("1");
        flight.setCfrq(today);
        flight.setXccfd("西安");
        flight.setXccfdszm("SIA");
        flight.setXcddd("重庆");
        flight.setXcdddszm("CKG");
        flight.setHbh("3U8881");
        flight.setFyhj("1350");
        TravelAndApprovalAddRcTravelActivity edit = start(TravelAndApprovalAddRcTravelActivity.class, new Intent()
                .putExtra("MODEL", 1).putExtra("TYPE", 1).putExtra("DATE", today).putExtra("TravelDX", flight));
        // Confirmed as opened with MODEL 1 and TYPE 1, the flight entry comes back as the Result
        // extra.
        click(edit.findViewById(R.id.addrctravel_travel_sure_button));
        TravelAndApprovalAddApplyTrafficinfos leg = (TravelAndApprovalAddApplyTrafficinfos) shadowOf(edit).getResultIntent().getSerializableExtra("Result");
        // The four place fields are joined with spaces so one check covers all of them.
        assertEquals("西安 SIA 重庆 CKG", leg.getXccfd() + " " + leg.getXccfdszm() + " " + leg.getXcddd() + " " + leg.getXcdddszm());

        // and a stay: its city, check-out, rooms and hotel
        TravelAndApprovalTravelDisplayInfos hotel = new TravelAndApprovalTravelDisplayInfos();
        hotel.setCplx("3");
        hotel.setCfrq(today);
        hotel.setLdrq(VeDate.getNextDay(today, "2"));
        hotel.setXccfd("成都");
        hotel.setXccfdszm("CTU");
        hotel.setFjs("2");
        hotel.setJdmc("成都锦江宾馆");
        hotel.setJdbh("JD0001");
        hotel.setRoomid("JD0001R1");
        hotel.setFyhj("1600");
        edit = start(TravelAndApprovalAddRcTravelActivity.class, new Intent()
                .putExtra("MODEL", 1).putExtra("TYPE", 3).putExtra("DATE", today).putExtra("TravelDX", hotel));
        // Two rooms for two nights make the 4 shown, matching the 2间夜 an earlier test shows for
        // one room over two nights.
        assertShows(edit, "成都", "4");
        click(edit.findViewById(R.id.addrctravel_travel_sure_button));
        TravelAndApprovalAddApplyLiveinfos stay = (TravelAndApprovalAddApplyLiveinfos) shadowOf(edit).getResultIntent().getSerializableExtra("Result");
        // The stay's result keeps the city, check-out, room count, hotel id and room id as they
        // were given.
        assertEquals("成都 CTU " + hotel.getLdrq() + " 2 JD0001 JD0001R1", stay.getXccfd() + " " + stay.getXccfdszm() + " "
                + stay.getLdrq() + " " + stay.getFjs() + " " + stay.getJdbh() + " " + stay.getRoomid());
    }

    @Test
    public void aNewProjectIsListedAndThePickersSearchByName() {
        // With MODEL 2 the screen lists projects; the second start, with MODEL 1, lists cost
        // centres.
        final TravelCostProjectCenterActivity projects = start(TravelCostProjectCenterActivity.class,
                new Intent(app, TravelCostProjectCenterActivity.class).putExtra("MODEL", 2));
        waitShows(projects, "华东区域客户大会", "西南市场拓展");
        tap(projects, "新增项目");
        // Confirming the add dialog with no name is refused by a toast.
        click(tappable(dialog(), "确定"));
        assertEquals("请输入项目名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.add_project_xmmc_et)).setText("华南渠道拓展");
        click(tappable(dialog(), "确定"));
        waitShows(projects, "华南渠道拓展", "华东区域客户大会");
        // the search keeps the projects whose name holds the words typed
        type(projects, R.id.travel_procent_center_search_edit, "华南");
        click(projects.findViewById(R.id.travel_procent_center_search_btn));
        // waitFor polls until the project not matching the typed words is gone.
        waitFor("the projects named 华南", () -> !texts(projects).contains("华东区域客户大会"));
        assertShows(projects, "华南渠道拓展");

        final TravelCostProjectCenterActivity centres = start(TravelCostProjectCenterActivity.class,
                new Intent(app, TravelCostProjectCenterActivity.class).putExtra("MODEL", 1));
        waitShows(centres, "综合部", "市场部");
        type(centres, R.id.travel_cost_center_search_edit, "市场");
        click(centres.findViewById(R.id.travel_cost_center_search_btn));
        waitFor("the cost centres named 市场", () -> !texts(centres).contains("综合部"));
        assertShows(centres, "市场部");
    }

    @Test
    public void aStayBudgetTypedWithoutAHotelIsKeptWhenItsCheckOutIsPicked() {
        ApprovalCache.getInstance().citys = city("西安", "SIA");
        String today = VeDate.getStringDateShort();
        // A budget typed before the check-out date is picked must survive the picked date and come
        // back in the result along with it.
        TravelAndApprovalAddRcTravelActivity stay = start(TravelAndApprovalAddRcTravelActivity.class, new Intent()
                .putExtra("MODEL", 0).putExtra("TYPE", 3).putExtra("DATE", today));
        ((EditText) stay.findViewById(R.id.addrctravel_travel_budgetprice_tv)).setText("600");
        click(stay.findViewById(R.id.addrctravel_travel_arrive_layout));
        shadowOf(stay).receiveResult(next(CalendarActivity.class), Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATE", VeDate.getNextDay(today, "2")));
        click(stay.findViewById(R.id.addrctravel_travel_sure_button));
        TravelAndApprovalAddApplyLiveinfos leg = (TravelAndApprovalAddApplyLiveinfos) shadowOf(stay).getResultIntent().getSerializableExtra("Result");
        assertEquals(VeDate.getNextDay(today, "2") + " 600", leg.getLdrq() + " " + leg.getXxfyhj());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void saveAndAddGoesOnFromTheDayPicked() {
        ApprovalCache.getInstance().xcjh = new ArrayList<>();
        // The cached plan list and leave date are cleared first, so no earlier state shifts the
        // days.
        ApprovalCache.getInstance().leaveDate = null;
        Contact me = new Contact();
        me.setName("张三");
        me.setEmpId("G0001");
        TravelAndApprovalAddTravelDetailActivity plan = start(TravelAndApprovalAddTravelDetailActivity.class, new Intent()
                .putExtra("dateStart", "2026-12-20").putExtra("dateEnd", "2026-12-23")
                .putExtra("startCity", city("北京", "BJS").get(0)).putExtra("endCity", city("上海", "SHA"))
                .putExtra("contacts", new ArrayList<>(Collections.singletonList(me))));
        click(plan.findViewById(R.id.travelandapproval_underdetail_date_tv));
        shadowOf(plan).receiveResult(next(CalendarActivity.class), Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATE", "2026-12-22"));
        // a hospitality budget for that day, saved and the next day added, then saved too
        click(plan.findViewById(R.id.travelandapproval_underdetail_treat_layout));
        List<View> budgets = new ArrayList<>();
        // Several budget fields share this id; only the visible one, for hospitality, is filled.
        withId(plan.getWindow().getDecorView(), R.id.underdetail_other_budget_edit, budgets);
        for (View budget : budgets) {
            if (budget.isShown()) {
                ((EditText) budget).setText("300");
            }
        }
        // Save-and-add starts the next day after the one picked, so saving gives 12-22 then 12-23
        // under the xcjh extra.
        click(plan.findViewById(R.id.travelandapproval_addpricedetail_saveandadd_btn));
        click(plan.findViewById(R.id.travelandapproval_addpricedetail_save_btn));
        List<TravelAndApprovalAddApplyTravelinfos> days = (List<TravelAndApprovalAddApplyTravelinfos>) shadowOf(plan).getResultIntent().getSerializableExtra("xcjh");
        assertEquals("2026-12-22 2026-12-23", days.get(0).getXcrq() + " " + days.get(1).getXcrq());
    }

    /** A trip's reason spoken into its voice input is written into the reason. */
    @Test
    public void aSpokenReasonIsWrittenIn() {
        ApprovalCache.getInstance().startDate = VeDate.getStringDateShort(); // as the application form leaves it
        TravelAndApprovalAddApplyDetailActivity plan = start(TravelAndApprovalAddApplyDetailActivity.class);
        click(plan.findViewById(R.id.travelandapproval_addapplydetail_travelreason_img));
        // The reply is given to SpeechUnderstander before the start button in the voice dialog is
        // pressed; the text value it carries is what must land in the reason field.
        com.iflytek.cloud.SpeechUnderstander.hear("{\"text\":\"赴西安走访渠道伙伴\"}");
        click(dialog().findViewById(R.id.voice_start));
        assertEquals("赴西安走访渠道伙伴", ((EditText) plan.findViewById(R.id.travelandapproval_addapplydetail_travelreason_edit)).getText().toString());
    }
}
