/*
 * These tests cover choosing, adding and editing travellers. They use the frequent-traveller
 * picker, the traveller edit screen (TYPE 0 opens 新增常用旅客 and TYPE 1 opens 编辑常用旅客 here), the common
 * information list, a name-check adapter, the contact edit screen and the colleague search. Most
 * tests start a screen with an intent and drive it by taps and typed text. They then check the
 * toast, the result code, the Contact returned in the result intent, or the fields posted to a
 * service. Some give answer a reply to shape the data, and the 12306 paging test reaches the
 * pull-to-refresh listener by reflection. Three private helpers build certificates, trigger pulls
 * and pick names out of screen text.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.activity.EditContactActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonWhiteListCheckAdapter;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.b2gfragment.ColleagueListFragment;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travellers of a booking: chosen from the frequent travellers, or a new one added with an ID card. */
public class PassengersTest extends CommonTestSupport {

    @Before
    public void login() {
        // Every screen here needs a logged-in user.
        login(WelcomeActivity.class, "zhangsan");
    }

    @Test
    public void travellersAreChosenFromTheFrequentList() {
        Intent intent = new Intent();
        // MODEL 1 opens the picker on the frequent travellers, with the colleague tab beside it.
        intent.putExtra("MODEL", 1);
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, intent);
        // The list loads after start, so the test waits for a known traveller before tapping.
        waitFor("the frequent travellers", () -> texts(select).contains("王强"));
        assertShows(select, "常旅客", "同事", "张三", "身份证:", "护照:", "E12345678");
        // Tapping a name selects that traveller, and the count line follows each tap.
        click(tappable(select, "李娜"));
        click(tappable(select, "王强"));
        assertShows(select, "已选人数：\n2\n");
        click(tappable(select, "确定"));
        assertEquals(100, shadowOf(select).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<Contact> chosen = (ArrayList<Contact>) shadowOf(select).getResultIntent().getSerializableExtra("contacts");
        assertEquals(2, chosen.size());
        assertEquals("李娜", chosen.get(0).getName());
        // Sex and passenger type come from the loaded list, not from the test.
        assertEquals("F", chosen.get(0).getSex());
        assertEquals("1", chosen.get(0).getPassengertype());
        assertEquals("王强", chosen.get(1).getName());
    }

    @Test
    public void travellerIsEditedFromTheList() {
        Intent intent = new Intent();
        intent.putExtra("MODEL", 1);
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, intent);
        waitFor("the frequent travellers", () -> texts(select).contains("李娜"));
        // The edit icon in the traveller's row starts the edit screen. Robolectric does not launch
        // it, so the test takes the intent and starts the screen itself.
        click(inRowOf(select.getWindow().getDecorView(), "李娜", R.id.contact_edit_lineral));
        Intent editing = nextStarted();
        assertEquals(RegularPassengerEditActivity.class.getName(), editing.getComponent().getClassName());
        // The screen is started from a copy of the captured intent.
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, new Intent(editing));
        // The ID number is shown split into groups of 6, 8 and 4 digits.
        assertShows(edit, "编辑常用旅客", "李娜", "身份证", "110105 19880512 4625", "1988-05-12", "13912345678");
        // The loaded sex F shows as the girl button checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.regular_passenger_modify_sex_girl)).isChecked());
        EditText phone = edit.findViewById(R.id.regular_passenger_modify_phone);
        // A seven-digit phone number is refused with a toast, and the screen stays open.
        phone.setText("1391234");
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        phone.setText("13987654321");
        idle(1000); // the button takes one tap a second
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        // The wait's message carries the latest toast, so a save that never finishes reports why.
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", edit::isFinishing);
        assertEquals(100, shadowOf(edit).getResultCode());
    }

    /** A civil servant checked by his budget unit is saved only once the unit is named. */
    @Test
    public void civilServantCheckedByTheBudgetUnitNeedsTheUnit() throws Exception {
        // The base data reply is cut to a single entry.
        answer("COMM_B2G_getCommonBaseData", "{\"sts\":\"1\",\"lbjh\":[{\"sjbh\":\"102\",\"sjmc\":\"中国工商银行\"}]}");
        Contact lina = new Contact();
        lina.setName("李娜");
        lina.setSex("F");
        lina.setBirthday("1988-05-12");
        lina.setPhone("13912345678");
        lina.setZjjh(new ArrayList<>(Collections.singletonList(card("1003401", "身份证", "110105198805124625"))));
        // IS_GWY true adds the civil servant section; YYCJ and MODEL are given as the screen
        // expects for editing.
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, new Intent().putExtra("TYPE", 1)
                .putExtra("MODEL", 1).putExtra("YYCJ", 1).putExtra("IS_GWY", true).putExtra("Contact", lina));
        waitShows(edit, "编辑常用旅客", "公务卡验证");
        click(edit.findViewById(R.id.civil_servant_fragment_verification_type_layout));
        // The verification is switched from the card check to the budget unit check.
        tapRow(dialog(), "预算单位验证");
        // Without the unit's name the save is refused and the screen stays open.
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        assertEquals("请填写预算单位名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.civil_servant_fragment_company_name, "广州市财政局");
        idle(1000); // the button takes one tap a second
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", edit::isFinishing);
        Contact back = (Contact) shadowOf(edit).getResultIntent().getSerializableExtra("Contact");
        // The budget unit check comes back as gwylx "0", with the unit typed in ysdw.
        assertEquals("0", back.getGwylx());
        assertEquals("广州市财政局", back.getYsdw());
    }

    @Test
    public void newTravellerNeedsAValidIdCardAndIsSaved() {
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("MODEL", 0);
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, intent);
        assertShows(edit, "新增常用旅客", "身份证");
        ((EditText) edit.findViewById(R.id.regular_passenger_base_info_fragment_name)).setText("赵晓明");
        assertEquals("ZHAO", ((TextView) edit.findViewById(R.id.regular_passenger_base_info_fragment_surname)).getText().toString());
        assertEquals("XIAOMING", ((TextView) edit.findViewById(R.id.regular_passenger_base_info_fragment_supname)).getText().toString());

        EditText number = edit.findViewById(R.id.regular_passenger_card_item_number);
        number.requestFocus();
        number.setText("110101199003071234");
        // A number whose last character does not match its check digit is refused before anything
        // is saved.
        click(edit.findViewById(R.id.regular_passenger_add_fragment_submit));
        assertEquals("身份证号码校验位有误", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // a right number fills in the sex and the birthday it holds
        number.setText("110105198805124617");
        // idle lets the number's watcher run. The second-to-last digit here is odd, so the ID card
        // standard gives a man; the birth date comes from the 7th to the 14th digits.
        idle(100);
        assertTrue(((RadioButton) edit.findViewById(R.id.regular_passenger_order_info_sex_boy)).isChecked());
        assertEquals("1988-05-12", ((TextView) edit.findViewById(R.id.regular_passenger_order_info_birthday)).getText().toString());
        EditText phone = edit.findViewById(R.id.regular_passenger_order_info_phone);
        // A ten-digit phone number is refused. This screen's wording differs from the edit
        // screen's.
        phone.setText("1391234567");
        click(edit.findViewById(R.id.regular_passenger_add_fragment_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345670");
        click(edit.findViewById(R.id.regular_passenger_add_fragment_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", edit::isFinishing);
        assertEquals(100, shadowOf(edit).getResultCode());
        // The picker opened again lists the new traveller, with the phone shown in groups of 3, 4
        // and 4.
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, new Intent().putExtra("MODEL", 1));
        waitShows(select, "赵晓明", "139 1234 5670");
    }

    /**
     * From the common information an outsider is added on the form for a new traveller and then shows
     * in the 外部人员 list, as typed; shown there without a certificate, he is saved with the one typed in.
     */
    @Test
    public void travellersOfTheCommonInformation() throws Exception {
        CommonInfoActivity info = start(CommonInfoActivity.class);
        tap(info, "外部人员");
        tap(info, "添加外部人员");
        RegularPassengerEditActivity add = follow(RegularPassengerEditActivity.class);
        assertShows(add, "新增常用旅客", "中文姓名", "身份证", "出生日期");
        type(add, R.id.regular_passenger_base_info_fragment_name, "欧阳清远");
        EditText number = add.findViewById(R.id.regular_passenger_card_item_number);
        number.requestFocus();
        // The number is set after focus, as in the other adding tests.
        number.setText("330203199204150033");
        type(add, R.id.regular_passenger_order_info_phone, "13857420011");
        click(add.findViewById(R.id.regular_passenger_add_fragment_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", add::isFinishing);

        CommonInfoActivity again = start(CommonInfoActivity.class);
        tap(again, "外部人员");
        // The outsider is listed as typed. The surname is two characters, so the pinyin splits
        // after its first syllable.
        waitShows(again, "欧阳清远", "OU/YANGQINGYUAN", "138 5742 0011");
        // The row is found inside the outsiders' fragment view, since the name may also show
        // elsewhere.
        click(inRowOf(again.conInfoOutFragment.getView(), "欧阳清远", R.id.lxr_arrowss));
        RegularPassengerEditActivity edit = follow(RegularPassengerEditActivity.class);
        assertShows(edit, "编辑常用旅客", "欧阳清远", "身份证");
        // The number is typed on the edit form, where the traveller had no certificate.
        type(edit, R.id.regular_passenger_cardnumber, "110105198805124625");
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", edit::isFinishing);
        // The posted fields are keyed by their nested path, and the ID card number typed is what
        // was sent.
        assertEquals("110105198805124625", posted("COMM_B2G_frequentPassengerAddOrModify").get("zjjh.zjdx.zjhm"));
    }

    /** A booking that accepts only some certificate types offers those, a traveller without one of them is given it. */
    @Test
    public void bookingOffersTheCertificatesItAccepts() {
        Contact lina = new Contact();
        lina.setName("李娜");
        lina.setSex("F");
        lina.setBirthday("1988-05-12");
        lina.setZjjh(new ArrayList<>(Collections.singletonList(card("1003401", "身份证", "110105198805124625"))));
        // The accepted types carry no numbers; only their codes and names are offered.
        ArrayList<ZJDX> accepted = new ArrayList<>(Arrays.asList(card("1003402", "护照", null), card("1003406", "台胞证", null)));
        RegularPassengerEditActivity edit = start(RegularPassengerEditActivity.class, new Intent().putExtra("TYPE", 1)
                .putExtra("MODEL", 1).putExtra("Contact", lina).putExtra("ZJJH", accepted));
        // The traveller's only card is an ID card, which this booking does not accept, so the form
        // opens on a passport.
        assertShows(edit, "编辑常用旅客", "李娜", "护照");
        click(edit.findViewById(R.id.regular_passenger_modify_cardtype_layout));
        assertShows(dialog(), "护照", "台胞证");
        // The type dialog offers only the accepted types.
        assertFalse(texts(dialog()).contains("身份证"));
        tapRow(dialog(), "护照");
        type(edit, R.id.regular_passenger_cardnumber, "E11223344");
        click(edit.findViewById(R.id.regular_passenger_modify_submit));
        assertEquals(100, shadowOf(edit).getResultCode());
        Contact back = (Contact) shadowOf(edit).getResultIntent().getSerializableExtra("Contact");
        // The returned traveller's first certificate is the passport typed in, marked as checked.
        ZJDX passport = back.getZjjh().get(0);
        assertEquals("1003402", passport.getZjlx());
        assertEquals("E11223344", passport.getZjhm());
        assertTrue(passport.isCheck());
    }

    /** A train booking's picker leaves out children and infants (they travel on an adult's ticket). */
    @Test
    public void trainPickerLeavesOutChildren() throws Exception {
        // The second traveller's birthday is five years before today, so he is a child whenever
        // the test runs.
        answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"1\",\"toltal\":2,\"clksjjh\":["
                + "{\"clkid\":\"CLK0002\",\"clkxm\":\"李娜\",\"cjrlx\":\"1\",\"xb\":\"F\",\"csrq\":\"1988-05-12\",\"sjh\":\"13912345678\","
                + "\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110105198805124625\",\"zjmc\":\"身份证\"}]},"
                + "{\"clkid\":\"CLK0009\",\"clkxm\":\"李小宝\",\"cjrlx\":\"1\",\"xb\":\"M\",\"csrq\":\"" + java.time.LocalDate.now().minusYears(5) + "\",\"sjh\":\"13912345678\","
                + "\"zjjh\":[{\"zjlx\":\"1003402\",\"zjhm\":\"E22334455\",\"zjmc\":\"护照\"}]}]}");
        // MODEL 3 opens the picker for a train booking.
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, new Intent().putExtra("MODEL", 3));
        waitFor("the frequent travellers", () -> texts(select).contains("李娜"));
        // The adult shows and the child does not.
        assertFalse(texts(select), texts(select).contains("李小宝"));
    }

    /** A row of the name check shown again for another passenger leaves the first passenger's name and number as they were. */
    @Test
    public void nameCheckRowShownForAnotherPassengerKeepsTheFirst() {
        Contact lina = new Contact();
        lina.setName("李娜");
        lina.setZjjh(new ArrayList<>(Collections.singletonList(card("1003401", "身份证", "110105198805124625"))));
        Contact qiang = new Contact();
        qiang.setName("王强");
        qiang.setZjjh(new ArrayList<>(Collections.singletonList(card("1003402", "护照", "E12345678"))));
        // The adapter is used without its screen, with the application as context.
        CommonWhiteListCheckAdapter rows = new CommonWhiteListCheckAdapter(app);
        rows.refreshData(new ArrayList<>(Arrays.asList(lina, qiang)));
        ListView list = new ListView(app);
        // Row 0's view is reused for row 1, as a list does when it recycles rows.
        View row = rows.getView(0, null, list);
        rows.getView(1, row, list);
        // The recycled row shows the second passenger, while the first passenger's name and card
        // number are left unchanged.
        assertEquals("王强", ((EditText) row.findViewById(R.id.white_list_check_name_et)).getText().toString());
        assertEquals("李娜", lina.getName());
        assertEquals("110105198805124625", lina.getZjjh().get(0).getZjhm());
    }

    /** A traveller edited on his passport keeps the number typed in as his passport, and his ID card number as it was. */
    @Test
    public void travellerEditedOnHisPassportKeepsItAsThePassport() {
        Contact qiang = new Contact();
        qiang.setName("王强");
        qiang.setPhone("13700001111");
        // The certificate type is PP. The passport number and certNo differ so each can be checked
        // apart.
        qiang.setCertType("PP");
        qiang.setPassport("E12345678");
        qiang.setCertNo("110101198511203410");
        // The contact goes in under trainWriteEdite with type 4, and it comes back under
        // traveEdit.
        EditContactActivity edit = start(EditContactActivity.class, new Intent().putExtra("type", 4).putExtra("trainWriteEdite", qiang));
        assertShows(edit, "护照", "E12345678");
        type(edit, R.id.cl_travel_idNo, "E87654321");
        click(edit.findViewById(R.id.sub_travel));
        Contact back = (Contact) shadowOf(edit).getResultIntent().getSerializableExtra("traveEdit");
        // The number typed becomes the passport, and certNo keeps its old value.
        assertEquals("E87654321", back.getPassport());
        assertEquals("110101198511203410", back.getCertNo());
    }

    /** A colleague searched for by name is listed to be chosen. */
    @Test
    public void colleagueSearchedForIsListed() {
        CommonContactActivity contacts = start(CommonContactActivity.class);
        ColleagueListFragment colleagues = new ColleagueListFragment();
        // The colleague list fragment is added by hand on top of the contact screen's content.
        contacts.getSupportFragmentManager().beginTransaction().add(android.R.id.content, colleagues).commitNow();
        // The search is given in pinyin.
        type(contacts, R.id.contact_search_edit, "wangqiang");
        click(contacts.findViewById(R.id.contact_search_btn));
        settle();
        ListView staff = colleagues.getView().findViewById(android.R.id.list);
        // The count equals the headers plus the footers plus one, so exactly one colleague
        // matched.
        assertEquals(staff.getHeaderViewsCount() + 1 + staff.getFooterViewsCount(), staff.getCount());
        // The match is the first item after the header views.
        assertEquals("王强", ((Contact) staff.getItemAtPosition(staff.getHeaderViewsCount())).getName());
    }

    /**
     * The number may be null, as for the types a booking accepts.
     */
    private static ZJDX card(String type, String name, String number) {
        ZJDX card = new ZJDX();
        card.setZjlx(type);
        card.setZjmc(name);
        card.setZjhm(number);
        return card;
    }

    /**
     * A personal member books a flight for himself and a traveller he adds in the passenger picker:
     * the picker offers the adding, refuses a wrong ID card, lists the traveller once saved, and
     * the order form then carries both and charges two fares.
     */
    @Test
    public void personalMemberAddsATravellerAndBooksForBoth() throws Exception {
        // The personal member's form starts with the booker as the only traveller, charged one
        // fare.
        FlightTicketOrderEditActivity form = flightOrderForm(personalHome("13912345678"));
        assertTrue(texts(form), texts(form).contains("乘机人\n陈晓明\n"));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥630\n"));
        SelectCommonContactsActivity select = travellers(form);
        // pickerRequest is the intent that started the picker. back uses it below to return the
        // choice to the form.
        Intent toSelect = pickerRequest();
        // The booker is already counted as chosen when the picker opens.
        assertShows(select, "新增常用旅客", "周慧", "已选人数：\n1\n");

        tap(select, "新增常用旅客");
        RegularPassengerEditActivity add = pick(RegularPassengerEditActivity.class);
        assertShows(add, "新增常用旅客", "中文姓名", "身份证");
        type(add, R.id.regular_passenger_base_info_fragment_name, "赵晓明");
        EditText number = add.findViewById(R.id.regular_passenger_card_item_number);
        number.requestFocus();
        number.setText("110101199003071234");
        click(add.findViewById(R.id.regular_passenger_add_fragment_submit));
        // A wrong check digit is refused, and the same field is then given a valid number.
        assertEquals("身份证号码校验位有误", ShadowToast.getTextOfLatestToast());
        number.setText("110105198805124617");
        type(add, R.id.regular_passenger_order_info_phone, "13912345670");
        idle(1000); // the button takes one tap a second
        click(add.findViewById(R.id.regular_passenger_add_fragment_submit));
        waitFor("saved (" + ShadowToast.getTextOfLatestToast() + ")", add::isFinishing);
        // back returns the saved traveller to the picker, which then lists him.
        back(select, add);
        waitShows(select, "赵晓明");
        tapRow(select, "赵晓明");
        assertShows(select, "已选人数：\n2\n");
        tap(select, "确定");
        // The picker's result goes to the form under the request that opened it.
        back(form, toSelect, select);
        // Both travellers appear on the form with their ID numbers grouped.
        assertTrue(texts(form), texts(form).contains("陈晓明\n440106 19900307 0036\n"));
        assertTrue(texts(form), texts(form).contains("赵晓明\n110105 19880512 4617\n"));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥1240\n"));
    }

    /**
     * A 12306 account's passengers come a page at a time: pulled up, the next page joins the first
     * (whose names the search still finds); pulled down, the first page alone again.
     */
    @Test
    public void the12306PassengersPageOnAndReload() throws Exception {
        // The two rows depend on ${start}, 0 or 20, so each page brings one passenger as the
        // paging needs.
        answer("TRAIN_B2G_queryTrainLxr", "{\"sts\":\"1\",\"ckjh\":["
                + "{\"if\":\"${start}=0\",\"ckmc\":\"张三\",\"zjlx\":\"1\",\"zjhm\":\"110101199001010007\",\"cklx\":\"1\"},"
                + "{\"if\":\"${start}=20\",\"ckmc\":\"李四\",\"zjlx\":\"1\",\"zjhm\":\"310101198803150026\",\"cklx\":\"1\"}]}");
        // A 12306 account is stored under 12306ACCOUNT so the 12306 tab has an account to query
        // with.
        Account account = new Account();
        account.setAccount("zhangsan12306");
        account.setPassword("abc123456");
        SharedPreferencesUtils.putObject("12306ACCOUNT", account);
        SelectCommonContactsActivity select = start(SelectCommonContactsActivity.class, new Intent().putExtra("MODEL", 3));
        // Switching to the 12306 tab loads its first page.
        tap(select, "12306");
        View rows = select.findViewById(R.id.common_contact_train_list_fragment_chooselistview);
        waitFor("the first page", () -> texts(rows).contains("张三"));
        // Pulling up adds the next page after the first.
        pull(select, true);
        assertEquals("张三\n李四\n", names(rows));
        // The search finds only the matching passenger among the pages already loaded.
        type(select, R.id.common_root_clearet_search, "张三");
        idle(300);
        assertEquals("张三\n", names(rows));
        // The search is cleared before the reload, so the names below are not filtered.
        type(select, R.id.common_root_clearet_search, "");
        idle(300);
        // Pulling down reloads, and the list holds the first page alone again.
        pull(select, false);
        assertEquals("张三\n", names(rows));
    }

    /** The 12306 passengers' list pulled up for its next page, or down to reload, as a finger does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void pull(SelectCommonContactsActivity select, boolean up) throws Exception {
        // The listener sits in the private field onRefreshListener2, which is read by reflection.
        // If that field is renamed, this throws NoSuchFieldException.
        PullToRefreshBase pull = select.findViewById(R.id.common_contact_train_list_fragment_listview);
        java.lang.reflect.Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        listener.setAccessible(true);
        if (up) {
            ((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullUpToRefresh(pull);
        } else {
            ((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullDownToRefresh(pull);
        }
        // settle lets the page load finish before the rows are read.
        settle();
    }

    /** The passengers' names the rows show, one a line. */
    private static String names(View rows) {
        // Only the two passengers' names are kept, so other texts in the rows do not change the
        // result.
        StringBuilder out = new StringBuilder();
        for (String line : texts(rows).split("\n")) {
            if (line.equals("张三") || line.equals("李四")) {
                out.append(line).append('\n');
            }
        }
        return out.toString();
    }
}
