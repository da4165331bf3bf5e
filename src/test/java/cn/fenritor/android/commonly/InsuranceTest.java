/*
 * These tests cover the insurance choice screen. Each test starts it with an intent carrying the
 * travellers (CONTACTLIST), a TYPE of 0 and, optionally, the products already chosen
 * (CHOOSEDINSURANCETYPEINFOS). A test picks a product row and toggles travellers with the image in
 * their row. It then checks either the latest toast or the result intent the screen finishes with
 * on 确定. The last test reaches the same screen from a flight order form and checks the form's
 * total and price detail once the choice comes back. The before-method logs in ahead of every
 * test.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Insurance for the travellers of a flight order: a product, then who is insured by it. */
public class InsuranceTest extends CommonTestSupport {

    @Before
    public void login() {
        // Every test here needs a logged-in user, so the login runs before each one.
        login(WelcomeActivity.class, "zhangsan");
    }

    /**
     * Only the name, birthday and passenger type "1" are set, so any refusal by the screen can
     * come only from these fields or from the product's own rules.
     */
    private static Contact traveller(String name, String birthday) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setBirthday(birthday);
        contact.setPassengertype("1");
        return contact;
    }

    @Test
    public void productIsBoughtForTheTravellersOldEnough() {
        ArrayList<Contact> travellers = new ArrayList<>();
        // There are two travellers: an adult and a very young child, whom the age rule is expected
        // to refuse.
        travellers.add(traveller("李娜", "1988-05-12"));
        travellers.add(traveller("李小宝", "2025-10-01"));
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("CONTACTLIST", travellers);
        CommonInsuranceChooseActivity screen = start(CommonInsuranceChooseActivity.class, intent);
        // Products load after the screen starts, so the test waits for a product name before it
        // checks anything or clicks.
        waitFor("the products", () -> texts(screen).contains("航意险A款"));
        assertShows(screen, "航空意外险", "¥20", "航班延误险", "¥15", "李娜", "李小宝");

        // inRowOf finds the choice image in the row that holds the product name, so the click
        // selects that product and not the first row.
        click(inRowOf(screen.getWindow().getDecorView(), "航空意外险", R.id.insuranceproductchooseadapter_item_productchooseimg));
        assertShows(screen, "1");
        // the product is for travellers of two years and more
        click(inRowOf(screen.getWindow().getDecorView(), "李小宝", R.id.flightexpress_img));
        // The refused traveller is never insured, which is why the result below holds one contact.
        assertEquals("您当前选择的保险产品限制购买年龄最小为2岁,最大为80岁,当前旅客李小宝不符合购买条件", ShadowToast.getTextOfLatestToast());

        // Only the traveller who passed the age check is toggled on before confirming.
        click(inRowOf(screen.getWindow().getDecorView(), "李娜", R.id.flightexpress_img));
        click(tappable(screen, "确定"));
        // The chosen products come back under the same key the screen takes its input under, with
        // result code 100.
        assertEquals(100, shadowOf(screen).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<CommonInsuranceTypeInfo> chosen = (ArrayList<CommonInsuranceTypeInfo>) shadowOf(screen).getResultIntent()
                .getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
        // One product with a count of 1 and exactly one insured contact; the refused child must
        // not appear in it.
        assertEquals(1, chosen.size());
        assertEquals("BX0101", chosen.get(0).getBxbh());
        assertEquals(1, chosen.get(0).getInsurancechooseCount());
        assertEquals(1, chosen.get(0).getContactList().size());
        assertEquals("李娜", chosen.get(0).getContactList().get(0).getName());
    }

    /** A product for women only refuses a man, and its notice names the sex the product is for. */
    @Test
    public void productForOneSexNamesThatSex() throws Exception {
        // The JSON given to answer has a single product with syxb "F". Both travellers are adults,
        // so the refusal of the man can come only from the sex rule.
        answer("COMM_B2G_getInsurance", "{\"sts\":\"1\",\"xzjh\":[{\"xzmc\":\"女性意外险\",\"cpjh\":[{\"bxbh\":\"BX0301\","
                + "\"bxmc\":\"女性意外险A款\",\"bxjg\":\"25\",\"mrbx\":\"0\",\"synls\":\"730\",\"synlz\":\"29200\",\"syxb\":\"F\","
                + "\"xzmc\":\"女性意外险\",\"dczdfs\":\"2\"}]}]}");
        ArrayList<Contact> travellers = new ArrayList<>();
        travellers.add(traveller("李娜", "1988-05-12"));
        travellers.get(0).setSex("F");
        travellers.add(traveller("王强", "1985-03-20"));
        travellers.get(1).setSex("M");
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("CONTACTLIST", travellers);
        CommonInsuranceChooseActivity screen = start(CommonInsuranceChooseActivity.class, intent);
        waitFor("the products", () -> texts(screen).contains("女性意外险A款"));
        click(inRowOf(screen.getWindow().getDecorView(), "女性意外险", R.id.insuranceproductchooseadapter_item_productchooseimg));
        // Toggling the man on the women-only product must be refused, and the toast names the sex
        // the product allows.
        click(inRowOf(screen.getWindow().getDecorView(), "王强", R.id.flightexpress_img));
        assertEquals("您当前选择的保险产品限制购买性别为女性,当前旅客王强不符合购买条件", ShadowToast.getTextOfLatestToast());
    }

    /** A product bound to the booking can't be taken off a traveller, but one not yet insured is insured by it. */
    @Test
    public void boundProductInsuresATravellerNotYetInsured() {
        // This product is passed in as already chosen, checked, with type 1 and a count of 1.
        // These are the settings the bound case relies on.
        CommonInsuranceTypeInfo bound = new CommonInsuranceTypeInfo();
        bound.setBxbh("BX0101");
        bound.setXzmc("航空意外险");
        bound.setIschecked(true);
        bound.setType(1);
        bound.setInsurancechooseCount(1);
        ArrayList<CommonInsuranceTypeInfo> chosenBefore = new ArrayList<>();
        chosenBefore.add(bound);
        ArrayList<Contact> travellers = new ArrayList<>();
        travellers.add(traveller("李娜", "1988-05-12"));
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("CONTACTLIST", travellers);
        // The earlier choice goes in under the same key the screen returns its result under.
        intent.putExtra("CHOOSEDINSURANCETYPEINFOS", chosenBefore);
        CommonInsuranceChooseActivity screen = start(CommonInsuranceChooseActivity.class, intent);
        waitFor("the products", () -> texts(screen).contains("航意险A款"));
        // The first tap insures the traveller with the bound product. The second tap tries to
        // remove the cover and must be refused with the toast below.
        click(inRowOf(screen.getWindow().getDecorView(), "李娜", R.id.flightexpress_img));
        click(inRowOf(screen.getWindow().getDecorView(), "李娜", R.id.flightexpress_img));
        assertEquals("该保险为绑定或赠送产品不可取消。", ShadowToast.getTextOfLatestToast());
        click(tappable(screen, "确定"));
        assertEquals(100, shadowOf(screen).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<CommonInsuranceTypeInfo> chosen = (ArrayList<CommonInsuranceTypeInfo>) shadowOf(screen).getResultIntent()
                .getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
        // After the refused removal the traveller is still insured in the returned list.
        assertEquals("李娜", chosen.get(0).getContactList().get(0).getName());
    }

    /**
     * A traveller added to a flight order is not insured until chosen in the insurance screen;
     * then the form's total and its price detail count the cover twice.
     */
    @Test
    public void travellerAddedToTheOrderIsInsuredFromItsForm() {
        // The form is opened for a company user, and a second traveller is added before insurance
        // is touched.
        FlightTicketOrderEditActivity form = flightOrderForm(companyHome("张三"));
        secondTraveller(form, "李娜");
        // The starting total of 1240 is 2×560 fare + 2×50 airport fee + one cover of 20. Once the
        // second traveller is insured it becomes 1120 + 100 + 2×20 = 1260, as the detail line
        // below spells out.
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥1240\n"));
        tap(form, "航意险A款¥20");
        CommonInsuranceChooseActivity screen = pick(CommonInsuranceChooseActivity.class);
        assertShows(screen, "被保险人", "张三", "李娜");
        click(inRowOf(screen.getWindow().getDecorView(), "李娜", R.id.flightexpress_img));
        // The insured travellers' names are joined with a comma on the screen.
        assertShows(screen, "张三,李娜");
        tap(screen, "确定");
        // back hands the insurance screen's result to the form, which then recomputes its total.
        back(form, screen);
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥1260\n"));
        // The detail button opens a dialog that lists each price line.
        click(form.findViewById(R.id.flight_detailprice_bootombutton));
        String detail = texts(dialog());
        assertTrue(detail, detail.contains("成人\n¥560x2人\n机建\n¥50x2人\n保险\n¥40\n航意险A款\n¥20x1份/人x2人\n总价：\n¥1260"));
    }
}
