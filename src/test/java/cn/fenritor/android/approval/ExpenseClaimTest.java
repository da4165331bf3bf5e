package cn.fenritor.android.approval;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddSupplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 报销 and 补录 on the home menu: a travel expense claim made from a booked flight and sent for
 * approval, and a cost paid outside the app put on record.
 */
public class ExpenseClaimTest extends ApprovalTestSupport {

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void claimForABookedFlightIsSentForApproval() {
        TravelAndApprovalNWEAddExpenseActivity claim = start(TravelAndApprovalNWEAddExpenseActivity.class);
        click(tappable(claim, "直接送审"));
        assertEquals("请添加报销明细", ShadowToast.getTextOfLatestToast());

        // the claim's lines are imported from my orders
        assertShows(claim, "报销人", "zhangsan(综合部)");
        click(tappable(claim, "导入明细"));
        tapRow(dialog(), "按订单导入");
        Intent ordersIntent = next();
        final TravelAndApprovalSpendListActivity orders = start(TravelAndApprovalSpendListActivity.class, ordersIntent);
        waitFor("my orders", () -> texts(orders).contains("北京首都-上海虹桥"));
        click(tappable(orders, "确定"));
        assertEquals("至少选择一项行程费用", ShadowToast.getTextOfLatestToast());
        click(orders.findViewById(R.id.travelandapproval_spendlist_check_img)); // the flight, ¥1280
        assertShows(orders, "¥1280");
        idle(1000); // the bottom buttons take one tap a second
        click(tappable(orders, "确定"));

        // the line's amount may not exceed its invoice
        TravelAndApprovalGenerateDetailActivity line = start(TravelAndApprovalGenerateDetailActivity.class, next());
        assertShows(line, "交通费-飞机票", "北京首都-上海虹桥");
        EditText amount = line.findViewById(R.id.travel_approval_reimbursement_price_content);
        amount.setText("1500");
        click(tappable(line, "确定"));
        assertEquals("报销金额不能超过发票金额", ShadowToast.getTextOfLatestToast());
        assertFalse(line.isFinishing());
        amount.setText("1280");
        click(tappable(line, "确定"));
        assertTrue(line.isFinishing());

        shadowOf(claim).receiveResult(ordersIntent, 0, null);
        idle(300);
        // the imported line is in the claim's list
        assertShows(claim, "差旅明细(1)", "北京首都-上海虹桥", "¥1280");
        assertTrue(claim.findViewById(R.id.newaddexpense_layout_detail_listview).getHeight() > 0);
        idle(1000);
        click(tappable(claim, "直接送审"));
        Intent open = next();
        assertEquals(TravelAndApprovalExpenseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("BX2026121400021", open.getStringExtra("ddbh"));
        assertEquals(3, open.getIntExtra("MODEL", 0));

        // the claim as it was saved, each value under its label
        final TravelAndApprovalExpenseDetailActivity detail = start(TravelAndApprovalExpenseDetailActivity.class, open);
        waitFor("the claim", () -> texts(detail).contains("北京首都-上海虹桥"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("报销单号\nBX2026121400021\n报销人\n张三(综合部)\n报销类型\n差旅费用报销\n报销金额\n¥1280.0"));
        assertTrue(shown, shown.contains("交通费·飞机票"));
    }

    @Test
    public void supplementNeedsItsKindAndAmount() {
        TravelAndApprovalAddSupplyActivity supply = start(TravelAndApprovalAddSupplyActivity.class);
        assertShows(supply, "新增费用补录单", "补录费用");
        click(tappable(supply, "提交"));
        assertEquals("请选择消费类型", ShadowToast.getTextOfLatestToast());
        click(supply.findViewById(R.id.travelandapproval_addsupply_spendtype_tv));
        tapRow(dialog(), "交通费");
        idle(1000);
        click(tappable(supply, "提交"));
        assertEquals("请填写费用发生金额", ShadowToast.getTextOfLatestToast());
        ((EditText) supply.findViewById(R.id.travelandapproval_addsupply_happenprice_edit)).setText("86");
        idle(1000);
        click(tappable(supply, "提交"));
        Intent saved = next();
        assertEquals(TravelAndApprovalNewSupplyDetailActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("BL2026121400004", saved.getStringExtra("fybldh"));
        final TravelAndApprovalNewSupplyDetailActivity detail = start(TravelAndApprovalNewSupplyDetailActivity.class, saved);
        waitFor("the supplement", () -> texts(detail).contains("BL2026121400004"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("补录单号\nBL2026121400004\n补录类型\n补录费用\n消费类型\n交通费"));
    }
}
