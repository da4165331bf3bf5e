/*
 * These tests take invoice titles through three screens: the common information list, the add and
 * edit title screen, and the title chooser reached from an order's invoice form. Each save is
 * checked by its result code (100 for add, 101 for edit), by the screen finishing, and by the
 * fields posted to COMM_B2G_modifyInvoiceTitle. The chooser is started from the intent the invoice
 * form launched. Its result (102, carrying a CommonInvoiceInfo) is handed back to the form with
 * receiveResult.
 */
package cn.fenritor.android.commonly;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.activity.CommonInvoicesChooseActivity;
import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice titles: kept under common information (add, edit) and chosen for an order's invoice. */
public class InvoiceTitleTest extends ScreenTestBase {

    @Before
    public void traveller() {
        login(Activity.class, "张三");
    }

    @Test
    public void titlesAreAddedEditedAndChosen() throws Exception {
        CommonInfoActivity info = start(CommonInfoActivity.class);
        tap(info, "发票");
        // Titles are listed as the type in brackets, two spaces, then the name. Later steps tap
        // rows by that exact text.
        waitShows(info, "(公司)  北京华远商旅科技有限公司", "(个人)  张三");

        // A personal title needs its name only; saved, it shows in the list.
        tap(info, "添加发票抬头");
        AddOrEditInvoiceHeaderActivity add = follow(AddOrEditInvoiceHeaderActivity.class);
        assertShows(add, "添加发票抬头", "公司", "个人", "发票抬头", "纳税人识别号", "开户银行");
        // Saving with nothing typed is refused with a toast and the screen stays open.
        tap(add, "保存");
        assertEquals("请输入发票抬头信息", toast());
        tap(add, "个人");
        // Choosing the personal type hides the tax number row, so only the name is needed.
        assertFalse(add.findViewById(R.id.addoreditinvoiceheaderactivity_layout_invoicenumber).isShown());
        type(add, R.id.addoreditinvoiceheaderactivity_layout_companyorpersionname, "李四");
        idle(1000); // the button takes one tap a second
        tap(add, "保存");
        // settle lets the save request finish before the result code and the posted fields are
        // read.
        settle();
        assertEquals(100, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        Map<String, String> title = posted("COMM_B2G_modifyInvoiceTitle");
        // The three fields are joined into one string so a single assertion shows all of them:
        // xglx "I", fplx "2" and the name.
        assertEquals("I 2 李四", title.get("xglx") + " " + title.get("fplx") + " " + title.get("fptt"));
        CommonInfoActivity again = start(CommonInfoActivity.class);
        tap(again, "发票");
        waitShows(again, "(个人)  李四");

        // A company title keeps its type and takes a new tax number; its phone must be a phone number.
        click(inRowOf(info.getWindow().getDecorView(), "北京华远商旅科技有限公司", R.id.commoninvoiceschooseadapter_item_editimg));
        // The edit is opened from the row's edit icon in the first list, which still shows the
        // company title.
        AddOrEditInvoiceHeaderActivity edit = follow(AddOrEditInvoiceHeaderActivity.class);
        assertShows(edit, "编辑发票抬头", "公司", "北京华远商旅科技有限公司", "91110105MA01C2XK3Q", "招商银行北京建国路支行");
        type(edit, R.id.addoreditinvoiceheaderactivity_layout_invoicenumber, "91110105MA01D7YR5W");
        // A four-digit phone number is refused with a toast before anything is posted.
        type(edit, R.id.addoreditinvoiceheaderactivity_layout_companyphoneedit, "8586");
        tap(edit, "保存");
        assertEquals("您的公司号码输入有误,请重新输入", toast());
        type(edit, R.id.addoreditinvoiceheaderactivity_layout_companyphoneedit, "010-85861235");
        idle(1000);
        tap(edit, "保存");
        settle();
        // An edit finishes with 101 rather than the 100 an add gives.
        assertEquals(101, shadowOf(edit).getResultCode());
        title = posted("COMM_B2G_modifyInvoiceTitle");
        // The update posts xglx "U" with the title's number, so the title being edited keeps its
        // identity and type.
        assertEquals("U TT0001 1 北京华远商旅科技有限公司 91110105MA01D7YR5W 010-85861235", String.join(" ", title.get("xglx"),
                title.get("ttbh"), title.get("fplx"), title.get("fptt"), title.get("nsrsbh"), title.get("gsdh")));

        // An order's invoice: the title list, one tapped, shown on the invoice form.
        InvoicesDistrbutionActivity invoice = start(InvoicesDistrbutionActivity.class,
                new Intent().putExtra("TYPE", 2).putExtra("SCENARIOS", 2).putExtra("SEARCHTYPE", 2));
        // Tapping the title row launches the chooser; next below returns the intent it was
        // launched with.
        click(invoice.findViewById(R.id.invoicesdistrbutionactivity_layout_invoicelineral));
        Intent toTitles = next(CommonInvoicesChooseActivity.class);
        // The chooser is started from that same intent, so the result fed back at the end matches
        // the form's request.
        CommonInvoicesChooseActivity titles = start(CommonInvoicesChooseActivity.class, toTitles);
        waitShows(titles, "常用发票抬头", "(公司)  北京华远商旅科技有限公司");
        tap(titles, "(公司)  北京华远商旅科技有限公司");
        assertEquals(102, shadowOf(titles).getResultCode());
        Intent chosen = shadowOf(titles).getResultIntent();
        assertEquals("TT0001", ((CommonInvoiceInfo) chosen.getSerializableExtra("commonInvoiceInfo")).getTtbh());
        // The form gets the chooser's result as if the chooser had finished, and it then shows the
        // chosen company's name.
        shadowOf(invoice).receiveResult(toTitles, 102, chosen);
        assertShows(invoice, "北京华远商旅科技有限公司");
    }
}
