/*
 * Checks how the receipt-delivery screen, InvoicesDistrbutionActivity, collects a delivery type, a
 * courier company and an address. It is tested both when started directly with TYPE, SCENARIOS and
 * city-code extras and when reached from a personal member's flight order form. Submit is tried at
 * each stage: each missing choice is refused with its own message, in that order. Once all three
 * are set, the screen finishes with code 101 and a CommonInvoiceAllInfo under cuttentallinfo. The
 * address comes either from a faked result or from the real address list and add screens, handed
 * back with back and saved request intents.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How a flight order's itinerary receipt reaches the traveller: delivery type, courier, address. */
public class DeliveryTest extends CommonTestSupport {

    /**
     * Logs in through WelcomeActivity before each test; the personal-member test logs in again
     * through personalHome.
     */
    @Before
    public void login() {
        login(WelcomeActivity.class, "zhangsan");
    }

    @Test
    public void courierDeliveryNeedsACompanyAndAnAddress() {
        // Both direct tests open the screen with the same extras: TYPE 0, SCENARIOS 1 and a PEK to
        // SHA route.
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("SCENARIOS", 1);
        intent.putExtra("DEPARTCITYCODE", "PEK");
        intent.putExtra("ARRIVECITYCODE", "SHA");
        InvoicesDistrbutionActivity screen = start(InvoicesDistrbutionActivity.class, intent);
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的配送方式");

        // Picking 快递 adds the courier company and postal address rows, and the refusal moves on to
        // the missing courier.
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral));
        tapRow(dialog(), "快递");
        assertShows(screen, "快递", "快递公司", "邮寄地址");
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的快递方式");

        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_expresslineral));
        tapRow(dialog(), "顺丰速运");
        assertShows(screen, "顺丰速运");
        // With 顺丰速运 chosen, the only refusal left is the missing address.
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的地址信息");

        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_addressinfolineral));
        // The address row starts another screen; the test takes that intent, checks addresstype 0
        // and answers it itself with code 100 and an AddressInfo, without running the address
        // screens.
        Intent addresses = nextStarted();
        assertEquals(0, addresses.getIntExtra("addresstype", -1));
        AddressInfo address = new AddressInfo();
        address.setNm("李娜");
        address.setAdd("上海市浦东新区世纪大道100号");
        shadowOf(screen).receiveResult(addresses, 100, new Intent().putExtra("addressInfo", address));
        assertShows(screen, "上海市浦东新区世纪大道100号");

        // Lets a second pass before submitting; the personal test gives the reason as the button
        // taking one tap a second.
        idle(1000);
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_submitbutton));
        assertTrue(screen.isFinishing());
        assertEquals(101, shadowOf(screen).getResultCode());
        // The result carries all three choices: delivery code 51, courier code SF and the
        // recipient's name from the returned address.
        CommonInvoiceAllInfo chosen = (CommonInvoiceAllInfo) shadowOf(screen).getResultIntent().getSerializableExtra("cuttentallinfo");
        assertEquals("51", chosen.getCurrentdlv().getPsfsbh());
        assertEquals("SF", chosen.getCurrentexpressinfo().getKdgsbh());
        assertEquals("李娜", chosen.getAddressInfo().getNm());
    }

    /** 快递 chosen again clears its company, and the company that stays checked can be taken again. */
    @Test
    public void courierChosenAgainTakesItsCompanyAgain() {
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("SCENARIOS", 1);
        intent.putExtra("DEPARTCITYCODE", "PEK");
        intent.putExtra("ARRIVECITYCODE", "SHA");
        InvoicesDistrbutionActivity screen = start(InvoicesDistrbutionActivity.class, intent);
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral));
        tapRow(dialog(), "快递");
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_expresslineral));
        tapRow(dialog(), "顺丰速运");
        // Choosing 快递 again after a company was set clears the company from the screen.
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral));
        tapRow(dialog(), "快递");
        assertFalse(texts(screen).contains("顺丰速运"));

        // The same 顺丰速运 must be accepted again, and the refusal then moves on to the address.
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_expresslineral));
        tapRow(dialog(), "顺丰速运");
        assertShows(screen, "顺丰速运");
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的地址信息");
    }

    /**
     * A personal member's flight receipt goes by courier: the address book offers its addresses
     * and a new one, which needs its postal code; saved, it is in the book and sent with the order.
     */
    @Test
    public void personalMemberSendsTheReceiptToANewAddress() throws Exception {
        FlightTicketOrderEditActivity form = flightOrderForm(personalHome("13912345678"));
        assertShows(form, "报销凭证", "不需要");
        click(form.findViewById(R.id.commonordereditdistributioninfofragment_layout_checkimg));
        InvoicesDistrbutionActivity delivery = pick(InvoicesDistrbutionActivity.class);
        // Kept apart because each later pick overwrites pickerRequest, and the delivery screen's
        // answer is handed back last.
        Intent toDelivery = pickerRequest();
        click(delivery.findViewById(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral));
        tapRow(dialog(), "快递");
        click(delivery.findViewById(R.id.invoicesdistrbutionactivity_layout_expresslineral));
        tapRow(dialog(), "顺丰速运");
        click(delivery.findViewById(R.id.invoicesdistrbutionactivity_layout_addressinfolineral));
        // The address book must offer its existing addresses as well as the 新增地址 entry.
        AddressInfoListActivity book = pick(AddressInfoListActivity.class);
        // Saved for the same reason: opening the add screen replaces pickerRequest, and the book's
        // answer still needs this request.
        Intent toBook = pickerRequest();
        assertShows(book, "配送地址", "新增地址", "广东省深圳市南山区科技园南区高新南一道9号", "广东省广州市越秀区北京路238号名盛广场18楼");

        tap(book, "新增地址");
        AddressInfoActivity add = pick(AddressInfoActivity.class);
        type(add, R.id.addressinfoactivity_layout_recipientedit, "王小红");
        type(add, R.id.addressinfoactivity_layout_contactmobileedit, "13800138000");
        // The province/city/area row opens a picker whose btnSubmit is found through the window's
        // decor view; confirming it unchanged gives the 北京市市辖区东城区 prefix seen later.
        click(add.findViewById(R.id.addressinfoactivity_layout_provincecityarealineral));
        click(add.getWindow().getDecorView().findViewById(R.id.btnSubmit));
        type(add, R.id.addressinfoactivity_layout_detailaddress_edit, "建国路88号");
        // The first submit has no postal code and is refused with 请填写邮政编码.
        click(add.findViewById(R.id.addressinfoactivity_layout_submitbutton));
        assertEquals("请填写邮政编码", toast());
        type(add, R.id.addressinfoactivity_layout_postalcodeedit, "100010");
        idle(1000); // the button takes one tap a second
        click(add.findViewById(R.id.addressinfoactivity_layout_submitbutton));
        // Uses the latest pickerRequest, which is the add screen's; the book must then list the
        // new address as province, city, area and the typed street joined.
        back(book, add);
        waitShows(book, "北京市市辖区东城区建国路88号");
        tapRow(book, "北京市市辖区东城区建国路88号");
        // The book answers with toBook and the delivery screen with toDelivery, since
        // pickerRequest still points at the add screen.
        back(delivery, toBook, book);
        assertShows(delivery, "快递", "顺丰速运", "北京市市辖区东城区建国路88号");
        idle(1000);
        click(delivery.findViewById(R.id.invoicesdistrbutionactivity_layout_submitbutton));
        back(form, toDelivery, delivery);
        // The form's receipt row shows the delivery type, then the chosen address, each on its own
        // line.
        assertTrue(texts(form), texts(form).contains("报销凭证\n快递\n北京市市辖区东城区建国路88号\n"));
    }
}
