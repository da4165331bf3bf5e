package cn.fenritor.android.approval;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailSHDMActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.approval.adapter.TravelApprovalPendingAdapter;
import cn.fenritor.android.approval.entity.ApprovalOrder;
import cn.fenritor.android.approval.fragment.ApprovalWaitMeApprovalFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 单据审批 on the home menu: the forms waiting for me, one form opened and approved or refused. */
public class MyApprovalsTest extends ApprovalTestSupport {

    @Before
    public void setUp() {
        login();
    }

    private Intent openFirstTravelForm() {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitFor("the list", () -> texts(list).contains("李娜的出差申请单"));
        click(tappable(list, "李娜的出差申请单"));
        return next();
    }

    @Test
    public void pendingListGroupsUrgentFirstAndOpensTheForm() {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitFor("the list", () -> texts(list).contains("李娜的出差申请单"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("待我审批(3)"));
        // the urgent loan is taken out of its day into the urgent group at the top
        assertTrue(shown, shown.indexOf("紧急") < shown.indexOf("王强的") && shown.indexOf("王强的") < shown.indexOf("李娜的出差申请单"));
        assertTrue(shown, shown.contains("出差城市:北京到上海") && shown.contains("¥6800"));

        Intent form = openFirstTravelForm();
        assertEquals(TravelAndApprovalApplyDeatilActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("SQ2026121400018", form.getStringExtra("ddbh"));
        assertEquals(2, form.getIntExtra("MODEL", 0));
        assertTrue(form.getBooleanExtra("IS_PEND", false));

        // the home screen's own entry to the forms waiting for me
        final TravelAndApprovalWaitApprovalActivity waiting = start(TravelAndApprovalWaitApprovalActivity.class);
        waitFor("the forms waiting", () -> texts(waiting).contains("出差申请正常单"));
        assertShows(waiting, "待我审批(3)", "李娜", "差旅费用借支单");
    }

    @Test
    public void approverRefusesOnlyWithAReasonAndApproves() throws Exception {
        final TravelAndApprovalApplyDeatilActivity form = start(TravelAndApprovalApplyDeatilActivity.class, openFirstTravelForm());
        waitFor("the form", () -> texts(form).contains("李娜的申请单"));
        assertShows(form, "赴上海参加年度客户大会", "审批状态\n审批中", "不通过", "通过");
        assertOnScreen(shown(form, "通过"));

        click(tappable(form, "不通过"));
        Dialog refuse = ShadowDialog.getLatestDialog();
        click(refuse.findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        assertEquals("请输入审批意见!", ShadowToast.getTextOfLatestToast());
        refuse.dismiss();

        click(tappable(form, "通过"));
        Dialog approve = ShadowDialog.getLatestDialog();
        ((EditText) approve.findViewById(R.id.eit)).setText("同意，住宿按标准");
        click(approve.findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        waitFor("the approve buttons gone", () -> !texts(form).contains("不通过"));
        assertFalse(approve.isShowing());
        // sent: the form's number, approved, and the opinion typed
        Map<String, String> sent = posted("COMM_B2G_approveOrder");
        assertEquals("SQ2026121400018", sent.get("ddbh"));
        assertEquals("1", sent.get("spzt"));
        assertEquals("同意，住宿按标准", sent.get("spsm"));
        waitShows(form, "审批状态\n审批通过", "同意，住宿按标准");
    }

    @Test
    public void aPendingClaimOpensWithItsLines() throws Exception {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitFor("the list", () -> texts(list).contains("赵敏的差旅费用报销单"));
        click(tappable(list, "赵敏的差旅费用报销单"));
        Intent open = next(TravelAndApprovalExpenseDetailActivity.class);
        assertEquals("BX2026111400011", open.getStringExtra("ddbh"));
        final TravelAndApprovalExpenseDetailActivity claim = start(TravelAndApprovalExpenseDetailActivity.class, open);
        waitFor("the claim", () -> texts(claim).contains("北京首都-广州白云"));
        assertShows(claim, "报销单号", "BX2026111400011", "赵敏", "广州项目调研差旅报销", "发票金额:", "¥1560", "¥896.5", "不通过", "通过");
        assertFalse(texts(claim).contains("暂无相关信息"));
        // a line no one has judged yet: its approved amount is the amount claimed
        assertShows(claim, "审批金额\n¥2456.5", "审批金额:\n1560");

        // refused with a reason: the claim's number, the refusal and the reason are sent with its line's result (the amount shown, the reason), and the claim shows without the buttons
        click(tappable(claim, "不通过"));
        Dialog refuse = ShadowDialog.getLatestDialog();
        assertShows(refuse, "审批意见");
        ((EditText) refuse.findViewById(R.id.eit)).setText("缺少住宿发票");
        click(refuse.findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        // refused: the claim reads so, with the reason, and has left the forms waiting for the ones done
        waitShows(claim, "审批不通过", "缺少住宿发票");
        assertFalse(texts(claim).contains("追加审批人"));
        final ApprovalMyApprovalListActivity list2 = start(ApprovalMyApprovalListActivity.class);
        waitShows(list2, "待我审批(2)", "我已审批(1)");
        Map<String, String> sent = posted("COMM_B2G_approveOrder");
        assertEquals("BX2026111400011", sent.get("ddbh"));
        assertEquals("0", sent.get("spzt"));
        assertEquals("缺少住宿发票", sent.get("spsm"));
        Map<String, String> line = posted("COMM_B2G_SPBXMX");
        assertEquals("BX2026111400011", line.get("bxdh"));
        assertEquals("MX11", line.get("spmxjh.spmxdx.bxmx"));
        assertEquals("1560", line.get("spmxjh.spmxdx.spje"));
        assertEquals("缺少住宿发票", line.get("spmxjh.spmxdx.spyj"));
    }

    @Test
    public void anApprovedAmountTypedFromItsPointCountsInTheTotal() {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitFor("the list", () -> texts(list).contains("赵敏的差旅费用报销单"));
        click(tappable(list, "赵敏的差旅费用报销单"));
        final TravelAndApprovalExpenseDetailActivity claim = start(TravelAndApprovalExpenseDetailActivity.class, next(TravelAndApprovalExpenseDetailActivity.class));
        waitFor("the claim", () -> texts(claim).contains("北京首都-广州白云"));
        // the approver clears the flight's approved amount and types 0.5 as ".5", key by key
        EditText amount = (EditText) inRowOf(claim.getWindow().getDecorView(), "北京首都-广州白云", R.id.approval_expenseinfo_item_shenpiprice_et);
        amount.setText("");
        amount.setText(".");
        amount.setText(".5");
        idle(300);
        assertShows(claim, "审批金额\n¥897.0");
    }

    @Test
    public void aDocumentSentReachesItsApproverWithItsRecord() throws Exception {
        // zhangsan saves an application and sends it to the approver offered, 陈总
        String number = sendApplication("赴杭州洽谈渠道合作", "3600");
        assertEquals("陈总", posted("COMM_B2G_senApprove").get("ssxxjh.ssdx.sprjh.sprdx.sprxm"));
        // not sent to zhangsan: his own 待我审批 keeps the samples only
        ApprovalMyApprovalListActivity own = start(ApprovalMyApprovalListActivity.class);
        waitShows(own, "待我审批(3)");
        assertFalse(texts(own).contains("赴杭州洽谈渠道合作"));

        // 陈总 finds it waiting with its reason and amount; its record names him
        loginB2G(Robolectric.buildActivity(Activity.class).setup().get(), "chenzong");
        ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitShows(list, "待我审批(4)", "zhangsan的出差申请单", "赴杭州洽谈渠道合作", "¥3600");
        click(tappable(list, "赴杭州洽谈渠道合作"));
        Intent open = next(TravelAndApprovalApplyDeatilActivity.class);
        assertEquals(number, open.getStringExtra("ddbh"));
        TravelAndApprovalApplyDeatilActivity form = start(TravelAndApprovalApplyDeatilActivity.class, open);
        waitShows(form, "总经办/陈总\n逐级审批\n审批中", "通过");
        assertFalse(texts(form).contains("张三"));

        // decided: the decision and opinion stand under him, and the document under 我已审批
        click(tappable(form, "通过"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.eit)).setText("同意，控制住宿标准");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        waitShows(form, "总经办/陈总\n逐级审批\n审批通过\n审批时间：", "审批意见：\n同意，控制住宿标准");
        ApprovalMyApprovalListActivity done = start(ApprovalMyApprovalListActivity.class);
        waitShows(done, "待我审批(3)", "我已审批(1)", "赴杭州洽谈渠道合作");
    }
    @Test
    public void anAddedApproverIsPickedByNameAndDecides() throws Exception {
        final TravelAndApprovalApplyDeatilActivity form = start(TravelAndApprovalApplyDeatilActivity.class, openFirstTravelForm());
        waitFor("the form", () -> texts(form).contains("李娜的申请单"));
        click(tappable(form, "追加审批人"));
        Intent pick = next(ColleagueApproveListActivity.class);
        final ColleagueApproveListActivity picker = start(ColleagueApproveListActivity.class, pick);
        waitShows(picker, "陈总", "李娜", "王强");
        // the company's staff narrowed by the name typed
        type(picker, R.id.colleague_approve_list_search_edit, "陈");
        click(picker.findViewById(R.id.colleague_approve_list_search_btn));
        waitFor("the staff named 陈", () -> !texts(picker).contains("王强"));
        assertShows(picker, "陈总");
        tapRow(picker, "陈总");
        click(picker.findViewById(R.id.common_contact_bootom_sure));
        shadowOf(form).receiveResult(pick, 100, shadowOf(picker).getResultIntent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        waitFor("the approver added", () -> posted("COMM_B2G_approveOrder") != null);
        Map<String, String> added = posted("COMM_B2G_approveOrder");
        assertEquals("2", added.get("spzt"));
        assertEquals("G0010", added.get("sprids"));

        // 陈总 finds it waiting and decides
        loginB2G(Robolectric.buildActivity(Activity.class).setup().get(), "chenzong");
        ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitShows(list, "李娜的出差申请单");
        click(tappable(list, "李娜的出差申请单"));
        TravelAndApprovalApplyDeatilActivity his = start(TravelAndApprovalApplyDeatilActivity.class, next(TravelAndApprovalApplyDeatilActivity.class));
        waitShows(his, "通过");
        click(tappable(his, "通过"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.eit)).setText("同意");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        waitShows(his, "审批状态\n审批通过");
        assertEquals("1", posted("COMM_B2G_approveOrder").get("spzt"));
    }
    @Test
    public void theApprovedTabKeepsItsOwnListWhenTheScreenIsRecreated() {
        ActivityController<ApprovalMyApprovalListActivity> screen = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class,
                new Intent(app, ApprovalMyApprovalListActivity.class)).setup();
        waitShows(screen.get(), "待我审批(3)", "我已审批(0)");
        // turned, as a phone is: the system makes the two tabs again
        screen.recreate();
        final ApprovalMyApprovalListActivity again = screen.get();
        waitShows(again, "待我审批(3)", "我已审批(0)");
        String shown = texts(again);
        assertEquals(shown, shown.indexOf("李娜的出差申请单"), shown.lastIndexOf("李娜的出差申请单"));
    }

    @Test
    public void aFlightOrderAwaitingApprovalOpensItsOwnDetail() {
        Activity host = start(Activity.class);
        ListView rows = new ListView(host);
        host.setContentView(rows);
        TravelApprovalPendingAdapter pending = new TravelApprovalPendingAdapter(host, 0);
        rows.setAdapter(pending);
        ApprovalOrder flight = new ApprovalOrder();
        flight.setOst("1");
        flight.setOrd("JP2706180003");
        flight.setOsn("机票订单");
        pending.addAll(new ArrayList<>(Collections.singletonList(flight)), true);
        idle(300);
        tapRow(host, "JP2706180003");
        Intent open = next(FlightOrderDetailActivity.class);
        List<?> tickets = (List<?>) open.getSerializableExtra("BTKS");
        assertEquals("JP2706180003", ((FlightBookTicketInfo) tickets.get(0)).getDdbh());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainFromItsOwnStart() throws Exception {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitShows(list, "李娜的出差申请单");
        answer("COMM_B2G_getMyApproveList", null);
        pullUp(list);
        usualAnswers();
        pullUp(list);
        assertEquals("50", posted("COMM_B2G_getMyApproveList").get("start"));
    }

    /** 待我审批 pulled up for its next page, as a finger does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void pullUp(ApprovalMyApprovalListActivity list) throws Exception {
        Field tab = ApprovalMyApprovalListActivity.class.getDeclaredField("approvalFragment");
        tab.setAccessible(true);
        Field view = ApprovalWaitMeApprovalFragment.class.getDeclaredField("listView");
        view.setAccessible(true);
        PullToRefreshBase pull = (PullToRefreshBase) view.get(tab.get(list));
        Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullUpToRefresh(pull);
        settle();
    }

    @Test
    public void theFilterOfTheApprovedTabStartsFromItsOwnConditions() {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitShows(list, "李娜的出差申请单", "待我审批(3)");
        // 待我审批 filtered to the refused ones
        tap(list, "筛选");
        Intent filter = next();
        TravelAndApprovalWaitApprovalRequest refused = (TravelAndApprovalWaitApprovalRequest) filter.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
        refused.setDdlx("2");
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("TravelAndApprovalWaitApprovalRequest", refused));
        waitFor("no refused rows", () -> !texts(list).contains("李娜的出差申请单"));
        // 我已审批's 筛选 shows that tab's own conditions, none chosen, not those of 待我审批
        tap(list, "我已审批");
        tap(list, "筛选");
        TravelAndApprovalWaitApprovalRequest approved = (TravelAndApprovalWaitApprovalRequest) next().getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
        assertEquals("2", approved.getSpzt());
        assertTrue(approved.isNoConditions());
    }

    @Test
    public void theSearchAndTheStateFilterKeepOnlyTheirOwnRows() {
        final ApprovalMyApprovalListActivity list = start(ApprovalMyApprovalListActivity.class);
        waitShows(list, "李娜的出差申请单", "赵敏的差旅费用报销单", "待我审批(3)");
        type(list, R.id.approval_approvallist_search_edit, "王强");
        click(list.findViewById(R.id.approval_approvallist_search_tv));
        waitFor("the rows of 王强", () -> !texts(list).contains("李娜的出差申请单"));
        assertShows(list, "上海客户大会差旅借款");
        assertFalse(texts(list).contains("赵敏"));

        // 筛选 by state: none of the waiting documents is refused, all three wait
        tap(list, "筛选");
        Intent filter = next();
        TravelAndApprovalWaitApprovalRequest refused = (TravelAndApprovalWaitApprovalRequest) filter.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
        refused.setKey("");
        refused.setDdlx("2");
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("TravelAndApprovalWaitApprovalRequest", refused));
        waitFor("no refused rows", () -> !texts(list).contains("上海客户大会差旅借款"));
        TravelAndApprovalWaitApprovalRequest waiting = (TravelAndApprovalWaitApprovalRequest) filter.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
        waiting.setKey("");
        waiting.setDdlx("0,2");
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("TravelAndApprovalWaitApprovalRequest", waiting));
        waitShows(list, "李娜的出差申请单", "上海客户大会差旅借款", "赵敏的差旅费用报销单");
    }

    @Test
    public void aClaimLineWithoutApprovalRecordsShowsNoneOfAnotherLines() throws Exception {
        // a claim waiting for me whose hotel line, the second, an earlier approver marked; its flight line, the first, has no mark
        answer("COMM_B2G_jpGetExpenseAccountDetail", "{\"sts\": \"1\", \"bxdh\": \"BX2026121500003\", \"bxlx\": \"99004\", \"spzt\": \"1\", \"bxfy\": \"3680\","
                + " \"bxmxjh\": [{\"sqdh\": \"SQ2026121400017\", \"xcjh\": ["
                + "{\"ywlx\": \"01001\", \"bxsm\": \"北京首都-上海虹桥\", \"bxrq\": \"2026-11-28\", \"bxje\": \"1280\", \"fpje\": \"1280\"},"
                + "{\"ywlx\": \"03001\", \"bxsm\": \"上海浦东香格里拉大酒店\", \"bxrq\": \"2026-11-28\", \"bxje\": \"2400\", \"fpje\": \"2400\","
                + " \"spyjjh\": [{\"sprxm\": \"王经理\", \"spsj\": \"2026-12-15 10:00\", \"spyj\": \"住宿超标已核减\"}]}]}]}");
        // as I see it, and as its claimant sees it
        for (Intent open : new Intent[]{new Intent().putExtra("MODEL", 2).putExtra("IS_PEND", true), new Intent().putExtra("MODEL", 1)}) {
            TravelAndApprovalExpenseDetailSHDMActivity claim = start(TravelAndApprovalExpenseDetailSHDMActivity.class, open.putExtra("ddbh", "BX2026121500003"));
            waitShows(claim, "北京首都-上海虹桥", "住宿超标已核减");
            View lines = claim.getWindow().getDecorView();
            assertTrue(texts(inRowOf(lines, "上海浦东香格里拉大酒店", R.id.approval_expenseinfo_item_approval_listview)).contains("住宿超标已核减"));
            assertEquals("", texts(inRowOf(lines, "北京首都-上海虹桥", R.id.approval_expenseinfo_item_approval_listview)));
        }
        // the same claim on the usual detail, each line's notes opened
        answer("COMM_B2G_getExpenseAccountDetail", "{\"sts\": \"1\", \"bxlx\": \"99004\", \"spzt\": \"1\", \"cxrxm\": \"赵敏\", \"bxmxjh\": ["
                + "{\"id\": \"MX11\", \"yelx\": \"01001\", \"xcxx\": \"北京首都-上海虹桥\", \"bxje\": \"1280\", \"fyje\": \"1280\", \"bz\": \"MU5102 经济舱\", \"spmxjh\": []},"
                + "{\"id\": \"MX12\", \"yelx\": \"03001\", \"xcxx\": \"上海浦东香格里拉大酒店\", \"bxje\": \"2400\", \"fyje\": \"2400\", \"bz\": \"豪华大床房 2晚\","
                + " \"spmxjh\": [{\"spjb\": \"1\", \"sprxm\": \"王经理\", \"sprbm\": \"财务部\", \"spyj\": \"住宿超标已核减\"}]}]}");
        TravelAndApprovalExpenseDetailActivity form = start(TravelAndApprovalExpenseDetailActivity.class, new Intent()
                .putExtra("ddbh", "BX2026121500003").putExtra("MODEL", 2).putExtra("IS_PEND", true));
        waitShows(form, "MU5102 经济舱");
        tap(form, "MU5102 经济舱");
        tap(form, "豪华大床房 2晚");
        waitShows(form, "住宿超标已核减");
        View lines = form.getWindow().getDecorView();
        assertEquals("", texts(inRowOf(lines, "北京首都-上海虹桥", R.id.approval_expenseinfo_item_approval_listview)));
    }
}
