/*
 * Robolectric tests of the common-information screen, built on the MemberTestSupport helpers. Each
 * test logs in, taps a tab of CommonInfoActivity by its text, follows the form it opens (address,
 * outsider or bank card) and fills it in. It then checks what posted(service) returns for that
 * service and what a CommonInfoActivity started again lists. The turn helper sets the region
 * picker's wheels by sending touch events, since the wheels take no typed input. Back-end replies
 * are set per service with answer() and put back with usualAnswers().
 */
package cn.fenritor.android.member;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common information (常用信息): addresses with their regions, and a personal member's lists and bank cards. */
public class CommonInfoTest extends MemberTestSupport {


    /** Drags the wheel as a finger does, and holds it still before letting go, until the row showing the text is between its lines. */
    private void turn(WheelView wheel, String to) {
        // The drag starts at the wheel's vertical middle, which is where the selected row sits.
        float y = wheel.getHeight() / 2f;
        // The drag distance takes five rows to fill the wheel's height, so each row is height/5
        // pixels. For example, with a height of 500, a target index of 12 and a current index of
        // 10, moved is 2 * 500 / 5 = 200.
        float moved = (wheel.getAdapter().indexOf(to) - wheel.getCurrentItem()) * wheel.getHeight() / 5f;
        // All four events share this down time, so the wheel takes them as one gesture.
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
        // A second move to the same point 500 ms later makes the finger hold still before the
        // release, so the wheel stops on the row reached rather than flinging on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, y - moved, 0));
        // This lets the wheel settle on its row before the next wheel is turned or the picker is
        // confirmed.
        idle(500);
    }

    /**
     * A company traveller's addresses show the region their codes name; a new one needs a region from
     * the picker, is posted with that region's codes and then shows in the list with the region they
     * name; one edited replaces its row, one deleted is gone from the list reloaded.
     */
    @Test
    public void addresses() throws Exception {
        // The existing addresses below come from the back end's usual answers for the logged-in
        // company traveller.
        login();
        CommonInfoActivity info = start(CommonInfoActivity.class);
        tap(info, "常用地址");
        waitShows(info, "广东省广州市天河区珠江新城华夏路10号富力中心28楼");

        tap(info, "添加常用地址");
        AddressInfoActivity add = follow(AddressInfoActivity.class);
        assertShows(add, "新增地址信息", "收件人", "手机号码", "邮政编码", "所在地区", "详细地址");
        type(add, R.id.addressinfoactivity_layout_recipientedit, "王芳");
        type(add, R.id.addressinfoactivity_layout_contactmobileedit, "13800001111");
        type(add, R.id.addressinfoactivity_layout_postalcodeedit, "310013");
        type(add, R.id.addressinfoactivity_layout_detailaddress_edit, "文三路90号东部软件园3号楼");
        tap(add, "保存");
        // Saving with no region picked only shows this message; nothing is posted, and the form
        // stays open.
        assertEquals("请选择所在地区", toast());
        click(add.findViewById(R.id.addressinfoactivity_layout_provincecityarealineral));
        // The region codes posted below (330000, 330100, 330106) are the ones these three picks
        // give.
        turn(add.findViewById(R.id.province), "浙江省");
        turn(add.findViewById(R.id.city), "杭州市");
        turn(add.findViewById(R.id.area), "西湖区");
        tap(add, "确定");
        assertShows(add, "浙江省杭州市西湖区");
        idle(1000); // the button takes one tap a second
        tap(add, "保存");
        settle();
        // The address form ends with result code 100 after an add and 101 after an edit (checked
        // further down).
        assertEquals(100, shadowOf(add).getResultCode());
        Map<String, String> address = posted("COMM_B2G_modifyFrequentlyAddress");
        assertEquals("I 王芳 13800001111 310013 330000 330100 330106 文三路90号东部软件园3号楼",
                String.join(" ", address.get("xglx"), address.get("sjr"), address.get("sjh"), address.get("yzbm"),
                        address.get("sss"), address.get("ssc"), address.get("ssq"), address.get("xxdz")));
        CommonInfoActivity again = start(CommonInfoActivity.class);
        tap(again, "常用地址");
        // The list shows the phone number in groups of 3, 4 and 4.
        waitShows(again, "王芳", "138 0000 1111", "浙江省杭州市西湖区文三路90号东部软件园3号楼");

        // This view is kept from the screen above and used for both the edit and the delete, so
        // both rows are found in the list as loaded before either change.
        View addresses = again.addressInfoFragment.getView();
        click(inRowOf(addresses, "李晓梅", R.id.common_address_item_update));
        AddressInfoActivity edit = follow(AddressInfoActivity.class);
        assertShows(edit, "修改地址信息", "李晓梅", "北京市朝阳区", "建国门外大街1号国贸写字楼2座15层");
        type(edit, R.id.addressinfoactivity_layout_detailaddress_edit, "光华路5号世纪财富中心2号楼9层");
        tap(edit, "保存");
        settle();
        assertEquals(101, shadowOf(edit).getResultCode());
        address = posted("COMM_B2G_modifyFrequentlyAddress");
        // An edit is posted as U together with the row's own dzbh. The other fields carry the
        // values the form holds.
        assertEquals("U DZ0002 李晓梅 光华路5号世纪财富中心2号楼9层", String.join(" ", address.get("xglx"), address.get("dzbh"), address.get("sjr"), address.get("xxdz")));

        click(inRowOf(addresses, "张三", R.id.lxr_delete));
        tap(dialog(), "确定");
        waitForToast("删除成功");
        Map<String, String> deleted = posted("COMM_B2G_modifyFrequentlyAddress");
        // The delete of 张三's row posts only D and its dzbh.
        assertEquals("D DZ0001", deleted.get("xglx") + " " + deleted.get("dzbh"));
        CommonInfoActivity reloaded = start(CommonInfoActivity.class);
        tap(reloaded, "常用地址");
        waitShows(reloaded, "朝阳区光华路5号世纪财富中心2号楼9层", "浙江省杭州市西湖区文三路90号东部软件园3号楼");
        String shown = texts(reloaded.addressInfoFragment.getView());
        // Neither the edited row's old detail nor the deleted row's address may remain.
        assertFalse(shown, shown.contains("建国门外大街1号") || shown.contains("珠江新城华夏路10号"));
        // 李晓梅 appears exactly once, which shows the edit replaced her row and did not add a second
        // one.
        assertEquals(shown.indexOf("李晓梅"), shown.lastIndexOf("李晓梅"));
    }

    /**
     * Outsiders saved one after the other are all listed under 外部人员, and not among the company's
     * travellers (常旅客); one deleted is posted as such and is gone from the list reloaded.
     */
    @Test
    public void outsiders() throws Exception {
        login();
        addOutsider("邵铭远", "350203198706210015", "13959201234");
        addOutsider("柏若琳", "510107199302140027", "18980051234");
        CommonInfoActivity info = start(CommonInfoActivity.class);
        tap(info, "外部人员");
        waitShows(info, "张三", "邵铭远", "柏若琳", "189 8005 1234");
        // conInfoFragment holds the company's travellers (常旅客) and conInfoOutFragment holds the
        // outsiders. The check requires that neither list mixes in the other.
        String employees = texts(info.conInfoFragment.getView());
        assertTrue(employees, employees.contains("李晓梅") && !employees.contains("邵铭远") && !employees.contains("柏若琳"));
        assertFalse(texts(info.conInfoOutFragment.getView()).contains("李晓梅"));

        // This is read before the delete because, as this test relies on, posted() gives the
        // latest post to a service; read afterwards, it would give the delete.
        Map<String, String> added = posted("COMM_B2G_frequentPassengerAddOrModify");
        click(inRowOf(info.conInfoOutFragment.getView(), "柏若琳", R.id.lxr_delete));
        tap(dialog(), "确定");
        settle();
        Map<String, String> deleted = posted("COMM_B2G_frequentPassengerAddOrModify");
        assertEquals("柏若琳", added.get("xm"));
        // The deleted outsider's psgid is CLK2701 followed by the # field of the add post.
        assertEquals("D CLK2701" + added.get("#"), deleted.get("xglx") + " " + deleted.get("psgid"));
        CommonInfoActivity reloaded = start(CommonInfoActivity.class);
        tap(reloaded, "外部人员");
        waitShows(reloaded, "邵铭远");
        assertFalse(texts(reloaded).contains("柏若琳"));
    }

    /** 外部人员 found empty at first shows its search bar once an outsider added fills the list. */
    @Test
    public void outsiderSearchShownOnceListed() throws Exception {
        // This empty reply is set before login, so the first load of 外部人员 is empty. usualAnswers()
        // below puts the normal replies back so that the add and the reload work.
        answer("COMM_B2G_frequentPassengerSearch", "{\"sts\": \"1\", \"clksjjh\": []}");
        login();
        CommonInfoActivity info = start(CommonInfoActivity.class);
        tap(info, "外部人员");
        waitShows(info, "暂时没有相关内容");
        // The search bar is looked up once, before the add, so the same view is checked hidden and
        // then shown.
        View search = info.conInfoOutFragment.getView().findViewById(R.id.search_layouts);
        assertFalse(search.isShown());
        usualAnswers();
        tap(info, "添加外部人员");
        // The form's intent is taken rather than followed, so the test can start the form itself
        // and later hand its result back to the list screen by hand.
        Intent form = next(RegularPassengerEditActivity.class);
        RegularPassengerEditActivity add = start(RegularPassengerEditActivity.class, form);
        type(add, R.id.regular_passenger_base_info_fragment_name, "邵铭远");
        EditText number = add.findViewById(R.id.regular_passenger_card_item_number);
        // The ID number field is focused before its text is set, as it would be when typed into.
        number.requestFocus();
        number.setText("350203198706210015");
        type(add, R.id.regular_passenger_order_info_phone, "13959201234");
        click(add.findViewById(R.id.regular_passenger_add_fragment_submit));
        // The failure message is built once, before waiting, so it shows whatever toast was up at
        // submit time.
        waitFor("saved (" + toast() + ")", add::isFinishing);
        // Handing the form's result back is what lets the list load the new outsider without a
        // fresh screen.
        shadowOf(info).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitShows(info, "邵铭远");
        assertTrue(search.isShown());
    }

    /** 常用信息管理 turned with the phone (its screen made anew): an outsider added there is listed under 外部人员. */
    @Test
    public void outsiderAddedOnTheTurnedScreenIsListed() {
        login();
        // setup() takes the screen through create, start and resume. recreate() then rebuilds it
        // as a rotation does, and get() returns the new instance.
        ActivityController<CommonInfoActivity> turned = Robolectric.buildActivity(CommonInfoActivity.class).setup();
        settle();
        turned.recreate();
        settle();
        CommonInfoActivity info = turned.get();
        tap(info, "外部人员");
        tap(info, "添加外部人员");
        Intent form = next(RegularPassengerEditActivity.class);
        RegularPassengerEditActivity add = start(RegularPassengerEditActivity.class, form);
        type(add, R.id.regular_passenger_base_info_fragment_name, "邵铭远");
        EditText number = add.findViewById(R.id.regular_passenger_card_item_number);
        number.requestFocus();
        number.setText("350203198706210015");
        type(add, R.id.regular_passenger_order_info_phone, "13959201234");
        click(add.findViewById(R.id.regular_passenger_add_fragment_submit));
        waitFor("saved (" + toast() + ")", add::isFinishing);
        shadowOf(info).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitShows(info, "邵铭远");
    }

    /** Adds an outsider on the form that 外部人员's add row opens. */
    private void addOutsider(String name, String idCard, String phone) {
        // Here the form's result is not handed back; callers check the outsider from a
        // CommonInfoActivity started again.
        CommonInfoActivity info = start(CommonInfoActivity.class);
        tap(info, "外部人员");
        tap(info, "添加外部人员");
        RegularPassengerEditActivity add = follow(RegularPassengerEditActivity.class);
        type(add, R.id.regular_passenger_base_info_fragment_name, name);
        EditText number = add.findViewById(R.id.regular_passenger_card_item_number);
        number.requestFocus();
        number.setText(idCard);
        type(add, R.id.regular_passenger_order_info_phone, phone);
        click(add.findViewById(R.id.regular_passenger_add_fragment_submit));
        waitFor("saved (" + toast() + ")", add::isFinishing);
    }

    /**
     * A personal member's common information: his travellers, addresses, invoice titles and bank
     * cards; a card is added with its holder's name and number (one of a bank the back end doesn't
     * know refused), its bank and kind are the ones its number's prefix names, and each card added shows in the list.
     */
    @Test
    public void personalMembersListsAndBankCards() throws Exception {
        loadDatabase();
        // The travel type is set to B2C before login, so the personal member's lists and the 银行卡
        // tab load.
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        loginB2C(start(B2CEntryActivity.class), "13912345678");
        CommonInfoActivity info = start(CommonInfoActivity.class);
        waitShows(info, "添加常用旅客", "周慧", "护照");
        tap(info, "常用地址");
        waitShows(info, "广东省深圳市南山区科技园南区高新南一道9号");
        tap(info, "发票");
        waitShows(info, "(公司)  深圳市晓明网络科技有限公司", "(个人)  陈晓明");
        tap(info, "银行卡");
        waitShows(info, "借记卡", "6222***********4455", "信用卡");

        tap(info, "添加常用银行卡");
        BankEditActivity bank = follow(BankEditActivity.class);
        assertShows(bank, "新增常用银行卡", "持卡人姓名", "银行卡号", "发卡银行");
        type(bank, R.id.bank_edit_yhkh, "6222021001199887766");
        tap(bank, "提交");
        // A card number with no holder's name is refused before anything is posted.
        assertEquals("请选输入持卡人姓名", toast());
        type(bank, R.id.bank_edit_ckrxm, "陈晓雯");
        // A number whose bank the back end doesn't know is refused with its message, and the form
        // stays open.
        type(bank, R.id.bank_edit_yhkh, "6228480012345678901");
        idle(1000); // the button takes one tap a second
        tap(bank, "提交");
        waitForToast("暂不支持该银行卡，请核对卡号或更换其他银行卡");
        assertFalse(bank.isFinishing());
        type(bank, R.id.bank_edit_yhkh, "6222021001199887766");
        idle(1000);
        tap(bank, "提交");
        settle();
        assertEquals(100, shadowOf(bank).getResultCode());
        assertTrue(bank.isFinishing());
        Map<String, String> card = posted("COMM_B2C_bankCardModify");
        assertEquals("I 6222021001199887766 陈晓雯 ICBC 1007501", String.join(" ", card.get("xglx"), card.get("yhkh"), card.get("ckrxm"), card.get("yhkid"), card.get("klx")));

        CommonInfoActivity again = start(CommonInfoActivity.class);
        tap(again, "银行卡");
        tap(again, "添加常用银行卡");
        BankEditActivity credit = follow(BankEditActivity.class);
        type(credit, R.id.bank_edit_ckrxm, "陈晓雯");
        type(credit, R.id.bank_edit_yhkh, "6225761234567890");
        // No wait is needed here because this is a new form whose button has not yet been tapped.
        tap(credit, "提交");
        settle();
        card = posted("COMM_B2C_bankCardModify");
        // This number's prefix gives CMB and 1007503, and the list shows the card as 信用卡.
        assertEquals("6225761234567890 CMB 1007503", String.join(" ", card.get("yhkh"), card.get("yhkid"), card.get("klx")));
        CommonInfoActivity reloaded = start(CommonInfoActivity.class);
        tap(reloaded, "银行卡");
        // Each card is listed with its kind above its number, and the number is masked except for
        // its first four and last four digits.
        waitShows(reloaded, "借记卡\n6222***********7766", "信用卡\n6225********7890", "借记卡\n6222***********4455");
    }
}
