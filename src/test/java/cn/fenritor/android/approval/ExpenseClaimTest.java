/*
 * Robolectric tests that drive the expense-claim and cost-record screens as a user would, logged
 * in through setUp. Each test starts a screen, taps it through the ScreenTestBase helpers, and
 * starts the screen that the last tap launched from its intent. A child screen's outcome goes back
 * to its parent with receiveResult, so data moves from the claim form to an order or record list,
 * then to the per-line form, and back to the claim. Some tests first pass a canned server reply to
 * answer, and they check either the fields that posted records or the text a screen shows.
 * saveSupplement is shared by two tests.
 */
package cn.fenritor.android.approval;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowDetailSHDMActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddSupplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 报销 and 补录 on the home menu: a travel expense claim made from a booked flight and hotel and sent
 * for approval, and a cost paid outside the app put on record.
 */
public class ExpenseClaimTest extends ApprovalTestSupport {

    /**
     * Runs before every test: each screen relies on the dictionaries that login leaves in the
     * ApprovalCache singleton.
     */
    @Before
    public void setUp() {
        login();
    }

    @Test
    public void claimForABookedFlightIsSentForApproval() throws Exception {
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "直接送审"));
        // A claim with no lines is refused with a toast. It reaches neither a new screen nor the
        // server.
        assertEquals("请添加报销明细", ShadowToast.getTextOfLatestToast());

        // the claim's lines are imported from my orders: the flight and the hotel
        assertShows(claim, "报销人", "zhangsan(综合部)");
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        // The intent is kept because the claim gets the orders screen's outcome with this same
        // intent, after the line forms close.
        Intent ordersIntent = next();
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, ordersIntent);
        waitFor("my orders", () -> texts(orders).contains("北京首都-上海虹桥"));
        // Each order kind is listed on its own, so the hotel is absent while the flight list is
        // shown.
        assertFalse(texts(orders).contains("上海浦东香格里拉大酒店"));
        click(tappable(orders, "确定"));
        // Confirming with nothing ticked is refused before any line form opens.
        assertEquals("至少选择一项行程费用", ShadowToast.getTextOfLatestToast());
        View rows = orders.getWindow().getDecorView();
        click(inRowOf(rows, "北京首都-上海虹桥", R.id.travelandapproval_spendlist_check_img)); // ¥1280
        // each kind of the menu lists its own orders: none by train, the hotel under 酒店
        tap(orders, "机票订单");
        // The kind menu is a popup window, so its row is looked up in the latest popup's content,
        // not in the activity.
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "火车票");
        waitFor("no train orders", () -> !texts(orders).contains("北京首都-上海虹桥"));
        assertFalse(texts(orders).contains("上海浦东香格里拉大酒店"));
        tap(orders, "火车票订单");
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "酒店");
        waitFor("my hotel orders", () -> texts(orders).contains("上海浦东香格里拉大酒店"));
        rows = orders.getWindow().getDecorView();
        click(inRowOf(rows, "上海浦东香格里拉大酒店", R.id.travelandapproval_spendlist_check_img)); // ¥2400
        // The total of the ticked invoices: 1280 for the flight plus 2400 for the hotel gives
        // 3680.
        assertShows(orders, "¥3680");
        idle(1000); // the bottom buttons take one tap a second
        click(tappable(orders, "确定"));

        // each line's amount, which may not exceed its invoice
        TravelAndApprovalGenerateDetailActivity line = start(TravelAndApprovalGenerateDetailActivity.class, next());
        // "(1/2)" counts the ticked orders, and the flight comes first.
        assertShows(line, "报销明细(1/2)", "交通费-飞机票", "北京首都-上海虹桥");
        // This one field holds the amount for every line. After 下一条 it takes the hotel's amount as
        // well.
        EditText amount = line.findViewById(R.id.travel_approval_reimbursement_price_content);
        amount.setText("1100");
        tap(line, "下一条");
        assertShows(line, "报销明细(2/2)", "住宿费-酒店", "上海浦东香格里拉大酒店 豪华大床房 2晚");
        amount.setText("2600");
        click(tappable(line, "确定"));
        // 2600 is over the hotel invoice of 2400, so confirming is refused and the form stays
        // open. 2000 is then accepted.
        assertEquals("报销金额不能超过发票金额", ShadowToast.getTextOfLatestToast());
        assertFalse(line.isFinishing());
        amount.setText("2000");
        click(tappable(line, "确定"));
        assertTrue(line.isFinishing());

        // The result code is 0 and there is no data intent. The assertions that follow show that
        // the claim refreshes its lines anyway.
        shadowOf(claim).receiveResult(ordersIntent, 0, null);
        idle(300);
        // both lines are in the claim's list, and the claim's amount is their sum
        assertShows(claim, "报销金额\n¥3100", "差旅明细(2)", "北京首都-上海虹桥\n¥1100", "上海浦东香格里拉大酒店 豪华大床房 2晚\n¥2000");
        // A nonzero height shows the lines are laid out in the list, not only present as text.
        assertTrue(claim.findViewById(R.id.newaddexpense_layout_detail_listview).getHeight() > 0);
        // A second wait before tapping 直接送审 again. The first tap on it happened less than a second
        // earlier.
        idle(1000);
        click(tappable(claim, "直接送审"));
        Intent open = next();
        // sent: the sum claimed and the invoices' sum, each line with its own amount
        Map<String, String> sent = posted("COMM_B2G_modifyExpenseAccount");
        assertEquals("3100.0", sent.get("sqbxzje"));
        assertEquals("3680.0", sent.get("zfy"));
        assertEquals("1100", sent.get("bxmxjh.bxmxdx.bxje"));
        assertEquals("2000", sent.get("bxmxjh.bxmxdx~1.bxje"));

        // the claim saved opens to be sent for approval
        assertEquals(TravelAndApprovalExpenseDetailActivity.class.getName(), open.getComponent().getClassName());
        // The claim number is "BX" followed by 13 digits. It is also handed to the detail screen
        // as ddbh, with MODEL 3.
        assertTrue(sent.get("bxdbh"), sent.get("bxdbh").matches("BX\\d{13}"));
        assertEquals(sent.get("bxdbh"), open.getStringExtra("ddbh"));
        assertEquals(3, open.getIntExtra("MODEL", 0));
        final TravelAndApprovalExpenseDetailActivity detail = start(TravelAndApprovalExpenseDetailActivity.class, open);
        // its detail shows the lines and the sums sent
        waitShows(detail, "报销单号\n" + sent.get("bxdbh"), "报销金额\n¥3100.0", "发票金额\n¥3680.0", "报销金额:\n¥1100", "报销金额:\n¥2000", "送审");
    }

    @Test
    public void aLineAmountIsTypedFromItsDecimalPoint() {
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, next());
        waitFor("my orders", () -> texts(orders).contains("北京首都-上海虹桥"));
        click(inRowOf(orders.getWindow().getDecorView(), "北京首都-上海虹桥", R.id.travelandapproval_spendlist_check_img));
        idle(1000);
        click(tappable(orders, "确定"));
        TravelAndApprovalGenerateDetailActivity line = start(TravelAndApprovalGenerateDetailActivity.class, next());
        // ".5" typed key by key: the point alone comes first
        EditText amount = line.findViewById(R.id.travel_approval_reimbursement_price_content);
        amount.setText(".");
        amount.append("5");
        assertEquals(".5", amount.getText().toString());
        assertShows(line, "报销明细(1/1)", "北京首都-上海虹桥");
        click(tappable(line, "确定"));
        assertTrue(line.isFinishing());
    }

    @Test
    public void aSavedClaimsLineWithoutInvoicesIsConfirmedAgain() {
        // my claim's detail, then the form its 修改 opens
        TravelAndApprovalExpenseDetailActivity detail = start(TravelAndApprovalExpenseDetailActivity.class, new Intent().putExtra("ddbh", "BX2026121400001"));
        waitShows(detail, "北京首都-上海虹桥");
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class,
                new Intent().putExtra("TAG", 1).putExtra("ddbh", "BX2026121400001"));
        tap(claim, "北京首都-上海虹桥");
        Intent open = next(TravelAndApprovalGenerateDetailActivity.class);
        TravelAndApprovalGenerateDetailActivity line = start(TravelAndApprovalGenerateDetailActivity.class, open);
        // The saved line is confirmed without being edited.
        click(tappable(line, "确定"));
        assertTrue(line.isFinishing());
        // The line form's outcome comes back with code 200. The line keeps its ordered amount of
        // 1280.
        shadowOf(claim).receiveResult(open, 200, null);
        idle(300);
        assertShows(claim, "北京首都-上海虹桥\n¥1280");
    }

    @Test
    public void aSavedHotelLineWithoutItsInvoiceAmountIsConfirmedAgain() throws Exception {
        // my saved claim: a hotel line claimed at 300, its invoice amount not given
        answer("COMM_B2G_getExpenseAccountDetail", "{\"sts\": \"1\", \"bxlx\": \"99004\", \"djzt\": \"1\", \"djztmc\": \"未提交\", \"cxr\": \"CLK0001\", \"cxrxm\": \"张三\","
                + " \"bmmc\": \"综合部\", \"bxbtjh\": [{\"bxxm\": \"住宿费\", \"sqbxfy\": \"300\"}], \"bxmxjh\": [{\"id\": \"MX02\", \"ywdh\": \"HT2026112800012\", \"yelx\": \"03001\","
                + " \"xcxx\": \"上海浦东香格里拉大酒店\", \"fyfsrq\": \"2026-11-28\", \"bxje\": \"300\", \"spmxjh\": [], \"bxfpjh\": []}]}");
        TravelAndApprovalExpenseDetailActivity detail = start(TravelAndApprovalExpenseDetailActivity.class, new Intent().putExtra("ddbh", "BX2026121400001"));
        waitShows(detail, "上海浦东香格里拉大酒店");
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class,
                new Intent().putExtra("TAG", 1).putExtra("ddbh", "BX2026121400001"));
        tap(claim, "上海浦东香格里拉大酒店");
        Intent open = next(TravelAndApprovalGenerateDetailActivity.class);
        TravelAndApprovalGenerateDetailActivity line = start(TravelAndApprovalGenerateDetailActivity.class, open);
        // Confirming has to succeed even though the line has no invoice amount to compare against.
        click(tappable(line, "确定"));
        assertTrue(line.isFinishing());
        shadowOf(claim).receiveResult(open, 200, null);
        idle(300);
        // After confirming, the claim still totals 300 and the line still shows 300.
        assertShows(claim, "报销金额\n¥300", "上海浦东香格里拉大酒店\n¥300");
    }

    @Test
    public void aChangedTicketShowsItsDifferenceAfterANormalOne() throws Exception {
        // my orders: a flight as booked, a hotel for 2 nights, a train ticket changed at a difference of 35
        answer("COMM_B2G_getExpenseAccountOrder", "{\"sts\": \"1\", \"sjzts\": \"1\", \"ddjh\": ["
                + "{\"if\": \"${ddlx|01001}=01001\", \"ddbh\": \"DD2026112800031\", \"ddlx\": \"01001\", \"zt\": \"正常\", \"cxr\": \"张三\", \"cxrq\": \"2026-11-28 08:00\","
                + " \"cfd\": \"北京首都\", \"ddd\": \"上海虹桥\", \"cxms\": \"MU5102 北京-上海\", \"pj\": \"1280\", \"szdh\": \"MU5102\", \"tkno\": \"781-2345678901\"},"
                + "{\"if\": \"${ddlx|01001}=03001\", \"ddbh\": \"HT2026112800012\", \"ddlx\": \"03001\", \"zt\": \"正常\", \"cxr\": \"张三\", \"cxrq\": \"2026-11-28\","
                + " \"ddd\": \"2\", \"cxms\": \"上海浦东香格里拉大酒店\", \"pj\": \"2400\"},"
                + "{\"if\": \"${ddlx|01001}=06001\", \"ddbh\": \"HC2026112900007\", \"ddlx\": \"06001\", \"zt\": \"改签\", \"cxr\": \"张三\", \"cxrq\": \"2026-11-29 09:00\","
                + " \"cfd\": \"上海虹桥\", \"ddd\": \"杭州东\", \"cxms\": \"G7311 上海-杭州\", \"pj\": \"35\"}]}");
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, next());
        // A flight row joins its flight number and its ticket number with "-".
        waitShows(orders, "北京首都-上海虹桥", "MU5102-781-2345678901");
        // the hotel's row, shown in the flight's, has no ticket number; the train's, in the hotel's, no nights
        tap(orders, "机票订单");
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "酒店");
        // The hotel's ddd of "2" is shown as 2间夜.
        waitShows(orders, "2间夜");
        // The number field that showed the flight's ticket is empty in the hotel's row.
        assertEquals("", ((TextView) inRowOf(orders.getWindow().getDecorView(), "上海浦东香格里拉大酒店", R.id.travelandapproval_spendlist_num_tv)).getText().toString());
        tap(orders, "酒店订单");
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "火车票");
        waitShows(orders, "上海虹桥-杭州东");
        // The changed train ticket shows 改签 and, from its pj, a difference of ¥35.
        assertShows(orders, "改签\n", "改签差价:\n¥35");
        View train = orders.getWindow().getDecorView();
        // The train row leaves both the date-behind field and the number field empty.
        assertEquals("", ((TextView) inRowOf(train, "上海虹桥-杭州东", R.id.travelandapproval_spendlist_date_behind_tv)).getText().toString());
        assertEquals("", ((TextView) inRowOf(train, "上海虹桥-杭州东", R.id.travelandapproval_spendlist_num_tv)).getText().toString());
    }

    @Test
    public void aSupplementAddedWithoutADateShowsNoneAboveADatedOne() throws Exception {
        // my supplements: one of 11-28 on record, and each one saved now, which the list gives without its date
        answer("COMM_B2G_getExpenseAccountOrder", "{\"sts\": \"1\", \"sjzts\": \"#{#ddjh}\", \"ddjh\": ["
                + "{\"eachPosted\": \"COMM_B2G_collectionCost#fybldh\", \"ddbh\": \"${COMM_B2G_collectionCost:fybldh}\", \"ddlx\": \"99004\","
                + " \"cxms\": \"${COMM_B2G_collectionCost:fysm}\", \"pj\": \"${COMM_B2G_collectionCost:fyfsje}\"},"
                + "{\"ddbh\": \"BL2026112800001\", \"ddlx\": \"99004\", \"cxrq\": \"2026-11-28\", \"cxms\": \"上海两晚住宿\", \"pj\": \"600\"}]}");
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按差旅费用补录单导入");
        final TravelAndApprovalSpendListActivity entries = start(TravelAndApprovalSpendListActivity.class, next());
        // The dated entry shows its date cut to month and day.
        waitShows(entries, "上海两晚住宿", "11-28");
        idle(1000);
        click(tappable(entries, "新增"));
        Intent add = next(TravelAndApprovalAddSupplyActivity.class);
        TravelAndApprovalAddSupplyActivity supply = start(TravelAndApprovalAddSupplyActivity.class, add);
        click(supply.findViewById(R.id.travelandapproval_addsupply_spendtype_tv));
        tapRow(dialog(), "餐费");
        ((EditText) supply.findViewById(R.id.travelandapproval_addsupply_happenprice_edit)).setText("58");
        ((EditText) supply.findViewById(R.id.travelandapproval_addsupply_pricenote_edit)).setText("客户午餐");
        idle(1000);
        click(tappable(supply, "提交"));
        waitFor("saved", supply::isFinishing);
        // The list gets the result code and intent that the supply screen itself set when it
        // finished.
        shadowOf(entries).receiveResult(add, shadowOf(supply).getResultCode(), shadowOf(supply).getResultIntent());
        waitShows(entries, "客户午餐");
        // The new entry's date field stays empty. It takes no date from the dated row below it.
        assertEquals("", ((TextView) inRowOf(entries.getWindow().getDecorView(), "客户午餐", R.id.travelandapproval_spendlist_date_tv)).getText().toString());
    }

    @Test
    public void aLoanRepaymentLeftEmptyKeepsItsScreenOpen() {
        // A loan built directly and handed to the repayment screen as a one-item list in
        // "selectlist", with "position" 1.
        TravelAndApprovalGetReimburseListinfos loan = new TravelAndApprovalGetReimburseListinfos();
        loan.setDdbh("JK2026121400001");
        loan.setCxms("上海客户大会差旅借款");
        loan.setPj("500");
        TravelAndApprovalBorrowDetailSHDMActivity repay = start(TravelAndApprovalBorrowDetailSHDMActivity.class,
                new Intent().putExtra("selectlist", new ArrayList<>(Collections.singletonList(loan))).putExtra("position", 1));
        EditText amount = repay.findViewById(R.id.travel_approval_borrowdetail_shdm_huanprice_content);
        // An emptied amount is refused with a toast and the screen stays open. 300 is then
        // accepted and the screen finishes.
        amount.setText("");
        click(tappable(repay, "确定"));
        assertEquals("请填写报销金额", ShadowToast.getTextOfLatestToast());
        assertFalse(repay.isFinishing());
        amount.setText("300");
        click(tappable(repay, "确定"));
        assertTrue(repay.isFinishing());
    }

    @Test
    public void theApplicationsToClaimAreListed() {
        // my sample application still waits for its approver: nothing to claim yet
        TravelAndApprovalReimbursementApplyListActivity waiting = start(TravelAndApprovalReimbursementApplyListActivity.class);
        waitShows(waiting, "暂无数据");
        assertFalse(texts(waiting).contains("赴上海参加年度客户大会"));
        // approved on its form, it is listed with its reason and dates
        TravelAndApprovalApplyDeatilActivity form = start(TravelAndApprovalApplyDeatilActivity.class, new Intent()
                .putExtra("ddbh", "SQ2026121400017").putExtra("MODEL", 2).putExtra("IS_PEND", true));
        waitShows(form, "不通过");
        click(tappable(form, "通过"));
        // Approval is confirmed through the submit button of the dialog that 通过 opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.approval_addapprovalpeople_dialog_submit));
        waitShows(form, "审批状态\n审批通过");
        TravelAndApprovalReimbursementApplyListActivity applications = start(TravelAndApprovalReimbursementApplyListActivity.class);
        // Once approved, the application is listed with its reason and with its start and end
        // dates joined by 至.
        waitShows(applications, "赴上海参加年度客户大会", "12-20至12-23");
    }

    @Test
    public void anOrderTickedTwiceCountsOnce() {
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, next());
        waitFor("my orders", () -> texts(orders).contains("北京首都-上海虹桥"));
        // The first tap ticks the flight.
        click(inRowOf(orders.getWindow().getDecorView(), "北京首都-上海虹桥", R.id.travelandapproval_spendlist_check_img)); // ¥1280
        // The second tap on the same check image must not add the flight again.
        click(inRowOf(orders.getWindow().getDecorView(), "北京首都-上海虹桥", R.id.travelandapproval_spendlist_check_img));
        // 2560 would be the flight's 1280 counted twice. The texts are the failure message.
        assertFalse(texts(orders), texts(orders).contains("¥2560"));
    }

    @Test
    public void supplementNeedsItsKindAndAmountAndReadsBackAsSaved() {
        // The first save goes through both refusals and the second skips them. Each save must get
        // its own number.
        String first = saveSupplement("住宿费", "432", true);
        String second = saveSupplement("餐费", "58", false);
        assertFalse(first, first.equals(second));
    }

    @Test
    public void importBySupplementListsTheEntriesSaved() {
        // One record of 432 is saved first, so importing by record has an entry to list.
        saveSupplement("住宿费", "432", false);
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按差旅费用补录单导入");
        final TravelAndApprovalSpendListActivity entries = start(TravelAndApprovalSpendListActivity.class, next());
        // A record row shows its kind together with its note, which saveSupplement builds as kind
        // + "补录" + amount.
        waitShows(entries, "住宿费 住宿费补录432", "¥432");
        assertFalse(texts(entries).contains("北京首都-上海虹桥"));
        // no loan of mine is approved: 按差旅费用借款单导入 lists none of the orders or entries
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按差旅费用借款单导入");
        final TravelAndApprovalSpendListActivity loans = start(TravelAndApprovalSpendListActivity.class, next());
        // The loan list's empty text ends with a full-width "！".
        waitShows(loans, "暂无数据！");
        assertFalse(texts(loans).contains("住宿费"));
    }

    /** A cost put on record with its kind, amount and note: its number, once its detail reads back what was saved. */
    private String saveSupplement(String kind, String amount, boolean refusedFirst) {
        // With refusedFirst, submitting is tried twice before the form is complete. It is refused
        // first for a missing kind and then for a missing amount.
        TravelAndApprovalAddSupplyActivity supply = start(TravelAndApprovalAddSupplyActivity.class);
        assertShows(supply, "新增费用补录单", "补录费用");
        if (refusedFirst) {
            click(tappable(supply, "提交"));
            assertEquals("请选择消费类型", ShadowToast.getTextOfLatestToast());
        }
        click(supply.findViewById(R.id.travelandapproval_addsupply_spendtype_tv));
        tapRow(dialog(), kind);
        // This wait lets the next tap on 提交 register, because the form's buttons take only one tap
        // a second.
        idle(1000);
        if (refusedFirst) {
            click(tappable(supply, "提交"));
            assertEquals("请填写费用发生金额", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) supply.findViewById(R.id.travelandapproval_addsupply_happenprice_edit)).setText(amount);
        ((EditText) supply.findViewById(R.id.travelandapproval_addsupply_pricenote_edit)).setText(kind + "补录" + amount);
        idle(1000);
        click(tappable(supply, "提交"));
        // A saved record opens its own detail screen, and its number is read from "fybldh".
        Intent saved = next();
        assertEquals(TravelAndApprovalNewSupplyDetailActivity.class.getName(), saved.getComponent().getClassName());
        final String number = saved.getStringExtra("fybldh");
        // Record numbers are "BL" followed by 13 digits.
        assertTrue(number, number.matches("BL\\d{13}"));
        final TravelAndApprovalNewSupplyDetailActivity detail = start(TravelAndApprovalNewSupplyDetailActivity.class, saved);
        waitFor("the supplement", () -> texts(detail).contains(number));
        // The detail shows its labels and values on separate lines, and the amount with a
        // full-width ￥.
        assertShows(detail, "补录单号\n" + number + "\n补录类型\n补录费用\n消费类型\n" + kind, "￥" + amount, kind + "补录" + amount);
        return number;
    }

    @Test
    public void switchingTheClaimsKindAfterAnImportClearsItsAmount() {
        // none chosen before, as after a fresh start (a phone copies the list each screen is handed)
        ApprovalCache.getInstance().selectList = null;
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        Intent ordersIntent = next();
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, ordersIntent);
        waitFor("my orders", () -> texts(orders).contains("北京首都-上海虹桥"));
        click(inRowOf(orders.getWindow().getDecorView(), "北京首都-上海虹桥", R.id.travelandapproval_spendlist_check_img));
        idle(1000);
        click(tappable(orders, "确定"));
        // The single line's form is confirmed unchanged, so the claim takes the flight's 1280.
        click(tappable(start(TravelAndApprovalGenerateDetailActivity.class, next()), "确定"));
        shadowOf(claim).receiveResult(ordersIntent, 0, null);
        idle(300);
        assertShows(claim, "报销金额\n¥1280", "差旅明细(1)");
        // 日常费用, confirmed: the flight's line is gone, and so is its amount
        click(claim.findViewById(R.id.newaddexpense_layout_dailytype_layout));
        tap(dialog(), "切换");
        // After the switch the claim is empty: the amount is back to 0 and the section now reads
        // 报销明细(0) where it read 差旅明细(1).
        assertShows(claim, "报销金额\n¥0\n", "报销明细(0)");
    }
}
