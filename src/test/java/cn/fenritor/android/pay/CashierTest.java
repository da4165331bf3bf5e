package cn.fenritor.android.pay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier as a flight order's detail screen opens it (FlightCommonLogic.payjump): the pay ways
 * and discounts that the back end offers for the order, the payment through the Alipay and UnionPay
 * stand-ins (which refuse unless the test itself sets them paid), and the debit-card forms.
 */
public class CashierTest extends ScreenTestBase {

    @Before
    public void login() {
        // from a plain screen: the welcome screen would go on to the login screen by itself
        login(Activity.class, "zhangsan");
    }

    @After
    public void refuseAgain() {
        PayTask.setPaidForTest(false);
        com.unionpay.uppay.PayActivity.setPaidForTest(false);
    }

    WXPayEntryActivity openCashier() {
        return openCashier("860.00");
    }

    /** Opens the cashier for one domestic flight order of the amount, as the order detail does. */
    WXPayEntryActivity openCashier(String amount) {
        ArrayList<OrderInfo> orders = new ArrayList<>();
        OrderInfo order = new OrderInfo();
        order.setDdbh("DD2026121400001");
        order.setCpbh("0100");
        order.setDdlx("01001");
        order.setDdje(amount);
        orders.add(order);
        Intent intent = new Intent();
        intent.putExtra("SceneType", "1");
        intent.putExtra("Introduce", "国内机票订单");
        intent.putExtra("OrderInfos", orders);
        intent.putExtra("CLLX", "2");
        final WXPayEntryActivity cashier = start(WXPayEntryActivity.class, intent);
        waitFor("pay ways", () -> texts(cashier).contains("支付宝"));
        settle(); // and the discounts the back end offers
        return cashier;
    }

    private Intent payWith(WXPayEntryActivity cashier, String way) {
        tap(cashier, way);
        click(cashier.findViewById(R.id.pay_base_submit));
        return next();
    }

    private String resultShown(Intent result) {
        assertEquals(PayActivity.class.getName(), result.getComponent().getClassName());
        PayActivity screen = start(PayActivity.class, result);
        return texts(screen);
    }

    @Test
    public void cashierShowsPayWaysAndTheDefaultCoupon() {
        WXPayEntryActivity cashier = openCashier();
        String shown = texts(cashier);
        assertTrue(shown, shown.contains("¥860"));
        assertTrue(shown, shown.contains("-¥50"));
        assertTrue(shown, shown.contains("预存款") && shown.contains("储蓄卡支付") && shown.contains("银联在线支付"));
        assertTrue(shown, shown.contains("确认支付 ¥810.0"));
    }

    /**
     * Points are used as a whole with one tap and taken back with another; nothing chosen is
     * refused; a coupon worth the whole order leaves nothing to pay and no pay way to choose.
     */
    @Test
    public void discountsAndMissingPayWay() {
        WXPayEntryActivity cashier = openCashier();
        tap(cashier, "积分抵扣");
        assertTrue(texts(cashier), texts(cashier).contains("确认支付 ¥790.0"));
        assertTrue(texts(cashier), texts(cashier).contains("-¥20"));
        tap(cashier, "积分抵扣");
        assertTrue(texts(cashier), texts(cashier).contains("确认支付 ¥810.0"));

        click(cashier.findViewById(R.id.pay_base_submit));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        WXPayEntryActivity covered = openCashier("40.00");
        assertTrue(texts(covered), texts(covered).contains("确认支付 ¥0.0"));
        tap(covered, "支付宝");
        assertEquals(R.mipmap.pay_way_check_nor, shadowOf(((android.widget.ImageView) tappable(covered, "支付宝")
                .findViewById(R.id.pay_fragment_item_arrow)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void alipayRefusedThenPaid() {
        Intent refused = payWith(openCashier(), "支付宝");
        assertEquals(1, refused.getIntExtra("PAY_RESULT", -1));
        assertEquals("DD2026121400001", refused.getStringExtra("OrderId"));
        assertTrue(resultShown(refused).contains("支付失败"));

        PayTask.setPaidForTest(true);
        Intent paid = payWith(openCashier(), "支付宝");
        assertEquals(0, paid.getIntExtra("PAY_RESULT", -1));
        assertTrue(resultShown(paid).contains("恭喜您支付成功"));
    }

    /** UnionPay answers through its own screen's result; the cashier shows what it answered. */
    @Test
    public void unionPayRefusedThenPaid() {
        assertEquals(1, unionPay().getIntExtra("PAY_RESULT", -1));
        com.unionpay.uppay.PayActivity.setPaidForTest(true);
        Intent paid = unionPay();
        assertEquals(0, paid.getIntExtra("PAY_RESULT", -1));
        assertTrue(resultShown(paid).contains("恭喜您支付成功"));
    }

    private Intent unionPay() {
        WXPayEntryActivity cashier = openCashier();
        Intent sdk = payWith(cashier, "银联在线支付");
        assertEquals("JY20261214000123", sdk.getStringExtra("tn"));
        Activity union = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, sdk).setup().get();
        shadowOf(cashier).receiveResult(sdk, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        Intent result = next();
        assertNotNull(result);
        return result;
    }

    /** A debit card: the number is checked, the bank comes from the back end, the holder's form pays. */
    @Test
    public void debitCardPayment() {
        Intent numberIntent = payWith(openCashier(), "储蓄卡支付");
        assertEquals(PayCardNumberActivity.class.getName(), numberIntent.getComponent().getClassName());
        assertEquals(1, numberIntent.getIntExtra("MODEL", 0));
        PayCardNumberActivity number = start(PayCardNumberActivity.class, numberIntent);
        android.widget.EditText card = number.findViewById(R.id.pay_card_number_fragment_card);
        card.setText("6222 0212");
        click(number.findViewById(R.id.pay_card_number_fragment_submit));
        assertEquals("卡号长度为15-19位", ShadowToast.getTextOfLatestToast());
        card.setText("6222021234567890123");
        click(number.findViewById(R.id.pay_card_number_fragment_submit));
        Intent holder = next();
        assertEquals(PayCardEditActivity.class.getName(), holder.getComponent().getClassName());

        PayCardEditActivity edit = start(PayCardEditActivity.class, holder);
        String shown = texts(edit);
        assertTrue(shown, shown.contains("中国工商银行") && shown.contains("6222***********0123"));
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_account_name)).setText("张三");
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_card_number)).setText("110101199001010000");
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_phone_et)).setText("1380000");
        click(edit.findViewById(R.id.pay_cash_card_fragment_submit));
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_phone_et)).setText("13800000000");
        click(edit.findViewById(R.id.pay_cash_card_fragment_submit));
        Intent result = next();
        assertEquals(PayActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("PAY_RESULT", -1));
    }
}
