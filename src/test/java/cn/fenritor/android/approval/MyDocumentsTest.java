package cn.fenritor.android.approval;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        waitFor("my forms", () -> texts(list).contains("出差申请单"));
        assertShows(list, "差旅费用借款单", "出差日期:2026-12-20至2026-12-23", "¥3000");

        click(tappable(list, "出差申请单"));
        Intent open = next();
        assertEquals(TravelAndApprovalApplyDeatilActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("MODEL", 0));
        final TravelAndApprovalApplyDeatilActivity detail = start(TravelAndApprovalApplyDeatilActivity.class, open);
        waitFor("the application", () -> texts(detail).contains("赴上海参加年度客户大会"));
        assertShows(detail, "申请单", "基本信息", "行程信息", "审批信息");
        // my own application: nothing to approve
        assertFalse(texts(detail).contains("不通过"));

        click(tappable(list, "新增"));
        click(tappable(ShadowDialog.getLatestDialog(), "借款"));
        assertEquals(TravelAndApprovalAddBorrowActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loanAgainstAnApplicationIsKeptWithinItsBudget() {
        TravelAndApprovalAddBorrowActivity loan = start(TravelAndApprovalAddBorrowActivity.class);
        // open loans of this year: 5000 borrowed less 1200 claimed
        waitFor("the open loans", () -> texts(loan).contains("¥3800.0"));

        click(tappable(loan, "立即送审"));
        assertEquals("请选择借款事由", ShadowToast.getTextOfLatestToast());
        click(loan.findViewById(R.id.travelandapproval_addnewborrow_borrowthing_tv));
        tapRow(dialog(), "出差借支");

        // linked to the travel application chosen from my approved ones
        click(loan.findViewById(R.id.travelandapproval_addnewborrow_applynum_tv));
        Intent choose = next();
        TravelListInfo application = new TravelListInfo();
        application.setSqdh("SQ2026121400018");
        application.setCcsy("赴上海参加年度客户大会");
        application.setFyys("6800");
        shadowOf(loan).receiveResult(choose, 0, new Intent().putExtra("currenttravelinfo", application));
        idle(300);
        assertShows(loan, "SQ2026121400018");

        ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrownote_edit)).setText("上海客户大会差旅借款");
        ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)).setText("8000");
        idle(1000);
        click(tappable(loan, "立即送审"));
        assertEquals("借款金额不能大于费用预算", ShadowToast.getTextOfLatestToast());

        ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)).setText("3000");
        idle(1000); // the bottom buttons take one tap a second
        click(tappable(loan, "立即送审"));
        Intent saved = next();
        assertEquals(TravalAndApprovalBorrowDetailActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("JK2026121400007", saved.getStringExtra("jzid"));
        assertEquals(3, saved.getIntExtra("MODEL", 0));
    }
}
