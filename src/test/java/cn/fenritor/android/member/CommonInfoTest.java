package cn.fenritor.android.member;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.util.Map;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common information (常用信息): addresses with their regions, and a personal member's lists and bank cards. */
public class CommonInfoTest extends MemberTestSupport {


    /** Drags the wheel as a finger does, and holds it still before letting go, until the row showing the text is between its lines. */
    private void turn(WheelView wheel, String to) {
        float y = wheel.getHeight() / 2f;
        float moved = (wheel.getAdapter().indexOf(to) - wheel.getCurrentItem()) * wheel.getHeight() / 5f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, y - moved, 0));
        idle(500);
    }

    /**
     * A company traveller's addresses show the region their codes name; a new one needs a region from
     * the picker, is posted with that region's codes and then shows in the list with the region they
     * name, one edited keeps its region, one is deleted.
     */
    @Test
    public void addresses() throws Exception {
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
        assertEquals("请选择所在地区", toast());
        click(add.findViewById(R.id.addressinfoactivity_layout_provincecityarealineral));
        turn(add.findViewById(R.id.province), "浙江省");
        turn(add.findViewById(R.id.city), "杭州市");
        turn(add.findViewById(R.id.area), "西湖区");
        tap(add, "确定");
        assertShows(add, "浙江省杭州市西湖区");
        idle(1000); // the button takes one tap a second
        tap(add, "保存");
        settle();
        assertEquals(100, shadowOf(add).getResultCode());
        Map<String, String> address = posted("COMM_B2G_modifyFrequentlyAddress");
        assertEquals("I 王芳 13800001111 310013 330000 330100 330106 文三路90号东部软件园3号楼",
                String.join(" ", address.get("xglx"), address.get("sjr"), address.get("sjh"), address.get("yzbm"),
                        address.get("sss"), address.get("ssc"), address.get("ssq"), address.get("xxdz")));
        CommonInfoActivity again = start(CommonInfoActivity.class);
        tap(again, "常用地址");
        waitShows(again, "王芳", "138 0000 1111", "浙江省杭州市西湖区文三路90号东部软件园3号楼");

        View addresses = info.addressInfoFragment.getView();
        click(inRowOf(addresses, "张三", R.id.common_address_item_update));
        AddressInfoActivity edit = follow(AddressInfoActivity.class);
        assertShows(edit, "修改地址信息", "张三", "广东省广州市天河区", "珠江新城华夏路10号富力中心28楼");
        tap(edit, "保存");
        settle();
        assertEquals(101, shadowOf(edit).getResultCode());

        click(inRowOf(addresses, "张三", R.id.lxr_delete));
        tap(dialog(), "确定");
        waitForToast("删除成功");
    }

    /**
     * A personal member's common information: his travellers, addresses, invoice titles and bank
     * cards; a card is added with its holder's name and number, and then shows in the list.
     */
    @Test
    public void personalMembersListsAndBankCards() throws Exception {
        loadDatabase();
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
        assertEquals("请选输入持卡人姓名", toast());
        type(bank, R.id.bank_edit_ckrxm, "陈晓雯");
        idle(1000); // the button takes one tap a second
        tap(bank, "提交");
        settle();
        assertEquals(100, shadowOf(bank).getResultCode());
        assertTrue(bank.isFinishing());
        Map<String, String> card = posted("COMM_B2C_bankCardModify");
        assertEquals("6222021001199887766 陈晓雯", card.get("yhkh") + " " + card.get("ckrxm"));
        CommonInfoActivity again = start(CommonInfoActivity.class);
        tap(again, "银行卡");
        waitShows(again, "借记卡\n6222***********7766");
    }
}
