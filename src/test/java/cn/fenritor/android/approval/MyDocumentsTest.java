package cn.fenritor.android.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyChangeActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyTravelFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalListFragment;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的单据 and 借款 on the home menu: my own forms, one opened, and a new loan against a travel application. */
public class MyDocumentsTest extends ApprovalTestSupport {

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void myFormsListAndTheApplicationDetail() {
        final TravelAndApprovalListActivity list = start(TravelAndApprovalListActivity.class);
        // my sample loan is a draft, my sample application is waiting for its approver
        String drafts = tab(list, "未提交", "差旅费用借款单");
        assertTrue(drafts, drafts.contains("¥3000") && !drafts.contains("出差申请单"));
        String waiting = tab(list, "审批中", "出差申请单");
        assertTrue(waiting, waiting.contains("出差日期:2026-12-20至2026-12-23") && !waiting.contains("借款单"));
        assertOnScreen(shown(list, "新增"));

        click(tappable(list, "出差申请单"));
        Intent open = next();
        assertEquals(TravelAndApprovalApplyDeatilActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("MODEL", 0));
        final TravelAndApprovalApplyDeatilActivity detail = start(TravelAndApprovalApplyDeatilActivity.class, open);
        waitFor("the application", () -> texts(detail).contains("赴上海参加年度客户大会"));
        assertShows(detail, "申请单", "SQ2026121400017", "张三(综合部)", "基本信息", "行程信息", "审批信息");
        // my own application: nothing to approve
        assertFalse(texts(detail).contains("不通过"));

        click(tappable(list, "新增"));
        click(tappable(ShadowDialog.getLatestDialog(), "借款"));
        assertEquals(TravelAndApprovalAddBorrowActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loanAgainstAnApplicationIsKeptWithinItsBudget() throws Exception {
        // an application of my own, sent: the picker of approved applications doesn't offer it yet
        String mine = sendApplication("赴杭州拜访客户", "4200");
        final EnterpriseExamineNumbersActivity early = start(EnterpriseExamineNumbersActivity.class);
        waitShows(early, "未查询到数据!");
        approveAsChenzong(mine, "SQ2026121400017");

        TravelAndApprovalAddBorrowActivity loan = start(TravelAndApprovalAddBorrowActivity.class);
        // open loans of this year: 5000 borrowed less 1200 claimed
        waitFor("the open loans", () -> texts(loan).contains("¥3800.0"));

        click(tappable(loan, "立即送审"));
        assertEquals("请选择借款事由", ShadowToast.getTextOfLatestToast());
        click(loan.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_tv));
        tapRow(dialog(), "出差借支");

        // linked to a travel application chosen from my approved ones, each by the number 我的单据 holds
        assertEquals("SQ2026121400017", pickApplication(loan, "赴上海参加年度客户大会"));
        assertShows(loan, "SQ2026121400017", "¥6800");
        assertEquals(mine, pickApplication(loan, "赴杭州拜访客户"));
        assertShows(loan, mine, "赴杭州拜访客户", "¥4200");

        ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrownote_edit)).setText("杭州拜访差旅借款");
        ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)).setText("5000");
        idle(1000);
        click(tappable(loan, "立即送审"));
        assertEquals("借款金额不能大于费用预算", ShadowToast.getTextOfLatestToast());

        ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)).setText("2600");
        idle(1000); // the bottom buttons take one tap a second
        click(tappable(loan, "立即送审"));
        Intent saved = next();
        assertEquals(TravalAndApprovalBorrowDetailActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(3, saved.getIntExtra("MODEL", 0));
        // sent: the amount against the application chosen, given a number of its own; the loan's detail shows it
        Map<String, String> sent = posted("COMM_B2G_modifyAdvanceRequest");
        assertTrue(sent.get("jzid"), sent.get("jzid").matches("JK\\d{13}"));
        assertEquals(sent.get("jzid"), saved.getStringExtra("jzid"));
        assertEquals("2600", sent.get("jkje"));
        assertEquals(mine, sent.get("sqdh"));
        TravalAndApprovalBorrowDetailActivity detail = start(TravalAndApprovalBorrowDetailActivity.class, saved);
        waitShows(detail, sent.get("jzid"), "借款金额\n¥2600", "杭州拜访差旅借款");
        // the budget that an edit checks the amount against is the application's own
        assertEquals("4200", posted("COMM_B2G_getAdvanceRequestDetail").get("fyys"));
    }

    @Test
    public void aSavedLoanEditedWithoutRetypingItsAmountIsSentWithThatAmount() throws Exception {
        final TravelAndApprovalListActivity list = start(TravelAndApprovalListActivity.class);
        tab(list, "未提交", "差旅费用借款单");
        click(tappable(list, "差旅费用借款单"));
        TravalAndApprovalBorrowDetailActivity detail = start(TravalAndApprovalBorrowDetailActivity.class, next(TravalAndApprovalBorrowDetailActivity.class));
        waitShows(detail, "上海客户大会差旅借款", "修改");
        tap(detail, "修改");
        TravelAndApprovalAddBorrowActivity edit = start(TravelAndApprovalAddBorrowActivity.class, next(TravelAndApprovalAddBorrowActivity.class));
        assertShows(edit, "¥3000", "SQ2026121400017");
        idle(1000); // the bottom buttons take one tap a second
        click(tappable(edit, "立即送审"));
        // sent: the loan's own number, as a change, with the amount shown less its sign
        Map<String, String> sent = posted("COMM_B2G_modifyAdvanceRequest");
        assertEquals("U", sent.get("czlx"));
        assertEquals(detail.getIntent().getStringExtra("jzid"), sent.get("jzid"));
        assertEquals("3000", sent.get("jkje"));
    }

    /** 陈总, under his own account, approves each application; then I am back. */
    private void approveAsChenzong(String... numbers) {
        loginB2G(Robolectric.buildActivity(Activity.class).setup().get(), "chenzong");
        for (String number : numbers) {
            TravelAndApprovalApplyDeatilActivity form = start(TravelAndApprovalApplyDeatilActivity.class, new Intent()
                    .putExtra("ddbh", number).putExtra("MODEL", 2).putExtra("IS_PEND", true));
            waitShows(form, number, "不通过");
            click(tappable(form, "通过"));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.eit)).setText("同意");
            click(ShadowDialog.getLatestDialog().findViewById(R.id.approval_addapprovalpeople_dialog_submit));
            waitShows(form, "审批状态\n审批通过");
        }
        login();
    }

    /** Picks the application that shows the reason in the loan's application picker: the number the loan then holds. */
    private String pickApplication(TravelAndApprovalAddBorrowActivity loan, String reason) {
        click(loan.findViewById(R.id.travelandapproval_addnewborrow_applynum_tv));
        Intent choose = next(EnterpriseExamineNumbersActivity.class);
        EnterpriseExamineNumbersActivity picker = start(EnterpriseExamineNumbersActivity.class, choose);
        waitShows(picker, reason);
        tapRow(picker, reason);
        shadowOf(loan).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
        return ((TextView) loan.findViewById(R.id.travelandapproval_addnewborrow_applynum_tv)).getText().toString();
    }

    @Test
    public void anApplicationIsChangedWithinItsRules() throws Exception {
        final TravelAndApprovalListActivity list = start(TravelAndApprovalListActivity.class);
        tab(list, "审批中", "出差申请单");
        click(tappable(list, "出差申请单"));
        final TravelAndApprovalApplyDeatilActivity detail = start(TravelAndApprovalApplyDeatilActivity.class, next());
        waitFor("the application", () -> texts(detail).contains("赴上海参加年度客户大会"));
        assertShows(detail, "出差日期", "2026-12-20至2026-12-23", "出差城市", "北京到上海", "修改", "添加变更");
        assertOnScreen(shown(detail, "添加变更"));

        click(tappable(detail, "添加变更"));
        Intent open = next(TravelAndApprovalApplyChangeActivity.class);
        assertEquals("SQ2026121400017", open.getStringExtra("ApplyNumber"));
        TravelAndApprovalApplyChangeActivity change = start(TravelAndApprovalApplyChangeActivity.class, open);
        RecyclerView rows = change.findViewById(R.id.travel_and_approval_apply_change_fragment_rlv);
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());
        assertShows(change, "变更前: ¥6800", "变更前: 张三", "变更前: 上海");
        submitRefused(change, R.id.travel_and_approval_apply_change_act_bottom_sb, "请选择变更事项");
        tap(change, "增加预算");
        submitRefused(change, R.id.travel_and_approval_apply_change_act_bottom_sb, "请输入变更原因");
        ((EditText) change.findViewById(R.id.travel_and_approval_apply_change_fragment_reason_content_cet)).setText("客户大会延长一天");
        ((EditText) inRowOf(change.getWindow().getDecorView(), "变更前: ¥6800", R.id.travel_and_approval_apply_change_fragment_price_content_cet)).setText("1500");

        // neither a traveller nor the destination of the application may be added again
        tap(change, "增加出差人员");
        click(inRowOf(change.getWindow().getDecorView(), "增加出差人员", R.id.travel_and_approval_apply_change_fragment_add_person_content_tv));
        Intent people = next();
        Contact zhangsan = new Contact();
        zhangsan.setName("张三");
        zhangsan.setEmpId("G0001");
        shadowOf(change).receiveResult(people, Activity.RESULT_OK, new Intent().putExtra("contacts", new ArrayList<>(Arrays.asList(zhangsan))));
        idle(300);
        submitRefused(change, R.id.travel_and_approval_apply_change_act_bottom_sb, "增加出差人中不允许包含原出差申请人！");
        Contact zhaomin = new Contact();
        zhaomin.setName("赵敏");
        zhaomin.setEmpId("G0009");
        click(inRowOf(change.getWindow().getDecorView(), "增加出差人员", R.id.travel_and_approval_apply_change_fragment_add_person_content_tv));
        shadowOf(change).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("contacts", new ArrayList<>(Arrays.asList(zhaomin))));
        idle(300);
        assertShows(change, "赵敏");
        tap(change, "增加目的地");
        click(inRowOf(change.getWindow().getDecorView(), "增加目的地", R.id.travel_and_approval_apply_change_fragment_address_rly));
        Intent cities = next();
        shadowOf(change).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("上海", "SHA")));
        idle(300);
        submitRefused(change, R.id.travel_and_approval_apply_change_act_bottom_sb, "增加目的地和原目的地不能相同！");
        click(inRowOf(change.getWindow().getDecorView(), "增加目的地", R.id.travel_and_approval_apply_change_fragment_address_rly));
        shadowOf(change).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("杭州", "HGH")));
        idle(1300);
        click(change.findViewById(R.id.travel_and_approval_apply_change_act_bottom_sb));
        waitFor("the change sent", change::isFinishing);
        assertEquals(100, shadowOf(change).getResultCode());
        // sent: the budget added, the traveller and the destination added
        Map<String, String> sent = posted("COMM_B2G_modifyCcsqdBg");
        assertEquals("SQ2026121400017", sent.get("sqdh"));
        assertEquals("1500", sent.get("fyys"));
        assertEquals("赵敏", sent.get("cxrjh.cxrdx.cxrxm"));
        assertEquals("杭州", sent.get("ddcityname"));
    }

    @Test
    public void anEditedApplicationShowsWhatTheEditSent() throws Exception {
        final TravelAndApprovalListActivity list = start(TravelAndApprovalListActivity.class);
        tab(list, "审批中", "出差申请单");
        click(tappable(list, "出差申请单"));
        final TravelAndApprovalApplyDeatilActivity detail = start(TravelAndApprovalApplyDeatilActivity.class, next());
        waitFor("the application", () -> texts(detail).contains("赴上海参加年度客户大会"));

        tap(detail, "修改");
        Intent open = next(TravelAndApprovalAddApplyActivity.class);
        TravelAndApprovalAddApplyActivity edit = start(TravelAndApprovalAddApplyActivity.class, open);
        assertShows(edit, "修改出差申请单", "张三", "赴上海参加年度客户大会");
        EditText reason = edit.findViewById(R.id.travelandapproval_addapply_travelreason_edit);
        reason.setText("");
        idle(1000); // the bottom buttons take one tap a second
        click(tappable(edit, "立即送审"));
        assertEquals("请填写出差事由", ShadowToast.getTextOfLatestToast());
        reason.setText("赴上海参加客户大会并走访华东渠道");
        idle(1000);
        click(tappable(edit, "立即送审"));
        waitFor("the edit sent", edit::isFinishing);
        // sent: the application's own number, as a change, with the new reason; its detail, read anew, shows it and the plan sent
        Map<String, String> sent = posted("COMM_B2G_modifyCcsqd");
        assertEquals("SQ2026121400017", sent.get("sqdh"));
        assertEquals("U", sent.get("czlx"));
        assertEquals("赴上海参加客户大会并走访华东渠道", sent.get("clsx"));
        shadowOf(detail).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitShows(detail, "赴上海参加客户大会并走访华东渠道", "张三", "MU5102", "上海浦东香格里拉大酒店", "大会注册");
        assertFalse(texts(detail).contains("赴上海参加年度客户大会"));
    }

    @Test
    public void eachTabListsOnlyTheDocumentsInItsState() throws Exception {
        // a claim of my own saved as a draft, with its summary, then sent from its detail
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        Intent ordersIntent = next();
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, ordersIntent);
        waitFor("my orders", () -> texts(orders).contains("北京首都-上海虹桥"));
        click(inRowOf(orders.getWindow().getDecorView(), "北京首都-上海虹桥", R.id.travelandapproval_spendlist_check_img));
        idle(1000);
        click(tappable(orders, "确定"));
        TravelAndApprovalGenerateDetailActivity line = start(TravelAndApprovalGenerateDetailActivity.class, next());
        click(tappable(line, "确定"));
        shadowOf(claim).receiveResult(ordersIntent, 0, null);
        ((EditText) claim.findViewById(R.id.newaddexpense_layout_zhaiyao_et)).setText("苏州供应商年会差旅报销");
        idle(1000);
        click(tappable(claim, "存为草稿"));
        final TravelAndApprovalExpenseDetailActivity draft = start(TravelAndApprovalExpenseDetailActivity.class, next(TravelAndApprovalExpenseDetailActivity.class));
        waitShows(draft, "苏州供应商年会差旅报销", "送审");
        tapLast(draft, "送审");
        settle();
        tap(dialog(), "送审");
        waitForToast("送审成功!");
        waitShows(draft, "审批记录");

        // my sample application approved by its approver, under his own account
        approveAsChenzong("SQ2026121400017");

        // each tab lists only the documents in its own state: my sample loan is still a draft
        TravelAndApprovalListActivity list = start(TravelAndApprovalListActivity.class);
        String drafts = tab(list, "未提交", "上海客户大会差旅借款");
        assertFalse(drafts, drafts.contains("出差申请单") || drafts.contains("报销"));
        String waiting = tab(list, "审批中", "苏州供应商年会差旅报销");
        assertFalse(waiting, waiting.contains("出差申请单") || waiting.contains("借款单"));
        String approved = tab(list, "审批通过", "赴上海参加年度客户大会");
        assertFalse(approved, approved.contains("借款单") || approved.contains("报销"));
        tab(list, "审批不通过", "没有查询到相关订单");
    }

    @Test
    public void aDocumentSentIsStoppedAndReadsStopped() throws Exception {
        String number = sendApplication("赴南京参加行业展会", "2800");
        TravelAndApprovalListActivity list = start(TravelAndApprovalListActivity.class);
        tab(list, "审批中", "赴南京参加行业展会");
        click(tappable(list, "赴南京参加行业展会"));
        Intent open = next(TravelAndApprovalApplyDeatilActivity.class);
        assertEquals(number, open.getStringExtra("ddbh"));
        final TravelAndApprovalApplyDeatilActivity detail = start(TravelAndApprovalApplyDeatilActivity.class, open);
        waitShows(detail, "审批状态\n审批中", "终止审批");
        tap(detail, "终止审批");
        tap(dialog(), "确定");
        waitForToast("终止审批成功");
        assertEquals(number, posted("COMM_B2G_bpmspzz").get("djbh"));
        // stopped: it reads so, may be sent again, and stands under 未提交
        waitShows(detail, "审批状态\n已终止", "送审");
        assertFalse(texts(detail).contains("终止审批"));
        TravelAndApprovalListActivity again = start(TravelAndApprovalListActivity.class);
        String drafts = tab(again, "未提交", "赴南京参加行业展会");
        assertTrue(drafts, drafts.contains("上海客户大会差旅借款"));
    }

    @Test
    public void aFlightAddedToANewTripDayIsListedInIt() {
        ApprovalCache.getInstance().noEdit = false;
        TravelAndApprovalApplyDeatilResponse application = new TravelAndApprovalApplyDeatilResponse();
        application.setCcrqs("2026-12-20");
        application.setCcrqz("2026-12-23");
        ApprovalCache.getInstance().setResponse(application);
        FragmentActivity host = start(FragmentActivity.class);
        TravelAndApprovalApplyTravelFragment plan = new TravelAndApprovalApplyTravelFragment();
        plan.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plan).commitNow();
        // the traffic screen gives the day back with a flight from 北京 to 上海 on it
        TravelAndApprovalAddApplyTrafficinfos flight = new TravelAndApprovalAddApplyTrafficinfos();
        flight.setJtcplx("1");
        flight.setCfrq("2026-12-20");
        flight.setXccfd("北京");
        flight.setXcddd("上海");
        flight.setXxfyhj("800");
        TravelAndApprovalAddApplyTravelinfos day = new TravelAndApprovalAddApplyTravelinfos();
        day.setJtxcjh(new ArrayList<>(Arrays.asList(flight)));
        plan.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("xcdx", day));
        idle(300);
        assertShows(host, "飞机票", "北京-上海");
    }

    /** Taps the tab of 我的单据 and gives what its own page lists, once it shows the text. */
    private String tab(TravelAndApprovalListActivity list, String title, String shows) {
        tap(list, title);
        String[] page = {null};
        waitFor(title + ": " + shows, () -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof TravelAndApprovalListFragment && f.getUserVisibleHint() && f.getView() != null) {
                    page[0] = texts(f.getView());
                }
            }
            return page[0] != null && page[0].contains(shows);
        });
        return page[0];
    }
}
