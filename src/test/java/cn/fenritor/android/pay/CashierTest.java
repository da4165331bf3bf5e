package cn.fenritor.android.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.fragment.PayCardNumberFragment;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier as a flight order's detail screen opens it (FlightCommonLogic.payjump): the pay ways
 * and discounts that the back end offers for the order; every way answers unpaid (the back end's
 * own pay operations and the billing stand-ins of Alipay, UnionPay, CCB and WeChat) unless the test
 * itself makes it paid; the bank-card forms.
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
        WXAPIFactory.setPaidForTest(false);
    }

    /** The cashier last opened, to hand it what the WeChat app sends back. */
    private ActivityController<WXPayEntryActivity> cashierController;

    WXPayEntryActivity openCashier() {
        return openCashier("860.00");
    }

    WXPayEntryActivity openCashier(String amount) {
        return openCashier(amount, "01001");
    }

    /** Opens the cashier for one order of the kind (ddlx, 01001 a domestic flight) and amount, as the order detail does. */
    WXPayEntryActivity openCashier(String amount, String kind) {
        ArrayList<OrderInfo> orders = new ArrayList<>();
        OrderInfo order = new OrderInfo();
        order.setDdbh("DD2026121400001");
        order.setCpbh("0100");
        order.setDdlx(kind);
        order.setDdje(amount);
        orders.add(order);
        Intent intent = new Intent();
        intent.putExtra("SceneType", "1");
        intent.putExtra("Introduce", "国内机票订单");
        intent.putExtra("OrderInfos", orders);
        intent.putExtra("CLLX", "2");
        intent.setClass(app, WXPayEntryActivity.class);
        cashierController = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        final WXPayEntryActivity cashier = cashierController.get();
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
        assertTrue(shown, shown.contains("预存款") && shown.contains("储蓄卡支付") && shown.contains("信用卡支付")
                && shown.contains("银联在线支付") && shown.contains("建行龙支付") && shown.contains("微信支付"));
        assertTrue(shown, shown.contains("确认支付 ¥810.0"));

        WXPayEntryActivity train = openCashier("661.00", "06001");
        assertFalse(texts(train), texts(train).contains("国内机票立减券") || texts(train).contains("-¥50"));
        assertTrue(texts(train), texts(train).contains("确认支付 ¥661.0"));
    }

    /**
     * Points are used as a whole with one tap and taken back with another; nothing chosen is
     * refused; the flight coupon (满500可用) is not offered under ¥500; a coupon worth the whole order
     * leaves nothing to pay and no pay way to choose.
     */
    @Test
    public void discountsAndMissingPayWay() throws Exception {
        WXPayEntryActivity cashier = openCashier();
        tap(cashier, "积分抵扣");
        assertTrue(texts(cashier), texts(cashier).contains("确认支付 ¥790.0"));
        assertTrue(texts(cashier), texts(cashier).contains("-¥20"));
        tap(cashier, "积分抵扣");
        assertTrue(texts(cashier), texts(cashier).contains("确认支付 ¥810.0"));

        click(cashier.findViewById(R.id.pay_base_submit));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        WXPayEntryActivity cheap = openCashier("499.00");
        assertFalse(texts(cheap), texts(cheap).contains("-¥50"));
        assertTrue(texts(cheap), texts(cheap).contains("确认支付 ¥499.0"));

        answer("PAY_B2G_queryPaySubject", data("PAY_B2G_queryPaySubject").replace("\"50\"", "\"900\""));
        WXPayEntryActivity covered = openCashier();
        assertTrue(texts(covered), texts(covered).contains("确认支付 ¥0.0"));
        tap(covered, "支付宝");
        assertEquals(R.mipmap.pay_way_check_nor, shadowOf(((android.widget.ImageView) tappable(covered, "支付宝")
                .findViewById(R.id.pay_fragment_item_arrow)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Each way answers unpaid and the result screen says so: the stored value after the phone code
     * (a dialog with words of its own), the debit card after the bank's SMS code; the credit card
     * shows the bank's refusal on its form; Alipay, UnionPay, CCB and WeChat answer cancelled,
     * WeChat through the cashier's own handler of what the WeChat app sends back.
     */
    @Test
    public void everyWayAnswersUnpaid() {
        WXPayEntryActivity cashier = openCashier();
        tap(cashier, "预存款");
        click(cashier.findViewById(R.id.pay_base_submit));
        Dialog code = dialog();
        assertShows(code, "支付验证", "手机号", "13800000000", "短信验证码", "获取验证码", "确认支付");
        assertFalse(texts(code), texts(code).contains("登录") || texts(code).contains("用户协议"));
        ((EditText) code.findViewById(R.id.phone_login_yzm)).setText("123456");
        tap(code, "确认支付");
        assertUnpaid(next(), "支付未完成，订单尚未付款");

        PayCardEditActivity debit = cardForm("储蓄卡支付", "6222021234567890123");
        ((EditText) debit.findViewById(R.id.pay_cash_card_fragment_phone_et)).setText("13800000000");
        click(debit.findViewById(R.id.pay_cash_card_fragment_submit));
        enterBankCode();
        assertUnpaid(next(), "银行未扣款，本次支付未完成");

        PayCardEditActivity credit = cardForm("信用卡支付", "6225880123456789");
        fillCreditCard(credit);
        click(credit.findViewById(R.id.pay_credit_card_fragment_submit));
        Dialog bank = enterBankCode();
        waitForToast("银行未扣款，本次支付未完成");
        assertTrue(bank.isShowing());

        assertUnpaid(payWith(openCashier(), "支付宝"), null);
        assertUnpaid(unionPay(), null);
        assertUnpaid(payWith(openCashier(), "建行龙支付"), null);
        assertUnpaid(weChatPay(), null);
    }

    /** Alipay, UnionPay and WeChat answer paid only when the test itself says so; the cashier then shows success. */
    @Test
    public void sdkWaysPaidOnlyByTheTestsOwnCall() {
        PayTask.setPaidForTest(true);
        Intent paid = payWith(openCashier(), "支付宝");
        assertEquals(0, paid.getIntExtra("PAY_RESULT", -1));
        assertEquals("DD2026121400001", paid.getStringExtra("OrderId"));
        assertTrue(resultShown(paid).contains("恭喜您支付成功"));

        com.unionpay.uppay.PayActivity.setPaidForTest(true);
        assertTrue(resultShown(unionPay()).contains("恭喜您支付成功"));

        WXAPIFactory.setPaidForTest(true);
        assertTrue(resultShown(weChatPay()).contains("恭喜您支付成功"));
    }

    /** The result screen of an unpaid way: failed, with the back end's reason or the screen's own. */
    private void assertUnpaid(Intent result, String reason) {
        assertEquals(1, result.getIntExtra("PAY_RESULT", -1));
        String shown = resultShown(result);
        assertTrue(shown, shown.contains("支付失败"));
        assertTrue(shown, shown.contains(reason != null ? reason : "您的本次交易支付失败"));
        assertFalse(shown, shown.contains("恭喜您支付成功"));
    }

    /** UnionPay answers through its own screen's result; the cashier shows what it answered. */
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

    /** WeChat pay: the WeChat app hands its answer back to the cashier, whose handler shows the result. */
    private Intent weChatPay() {
        Intent back = payWith(openCashier(), "微信支付");
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        cashierController.newIntent(back);
        idle(300);
        return next();
    }

    /** The card's form, reached through the card number screen as the way chosen leads there. */
    private PayCardEditActivity cardForm(String way, String cardNumber) {
        PayCardNumberActivity number = start(PayCardNumberActivity.class, payWith(openCashier(), way));
        ((EditText) number.findViewById(R.id.pay_card_number_fragment_card)).setText(cardNumber);
        click(number.findViewById(R.id.pay_card_number_fragment_submit));
        PayCardEditActivity form = start(PayCardEditActivity.class, next(PayCardEditActivity.class));
        settle();
        return form;
    }

    private void fillCreditCard(PayCardEditActivity credit) {
        ((EditText) credit.findViewById(R.id.pay_credit_card_fragment_ccv)).setText("123");
        click(credit.findViewById(R.id.pay_credit_card_fragment_yxq));
        click(credit.findViewById(R.id.btnSubmit));
    }

    /** The bank's SMS code, typed into its dialog and submitted. */
    private Dialog enterBankCode() {
        Dialog bank = dialog();
        assertShows(bank, "支付提醒", "提  交");
        ((EditText) bank.findViewById(R.id.yzm_dialog_et)).setText("123456");
        tap(bank, "提  交");
        return bank;
    }

    /**
     * A credit card whose bank took the code waits for the order's pay state, which the order's
     * detail answers: unpaid keeps it waiting, paid shows success.
     */
    @Test
    public void creditCardWaitsForTheOrdersPayState() throws Exception {
        answer("PAY_B2G_verifyCode", "{\"sts\":\"1\"}");
        PayCardEditActivity credit = cardForm("信用卡支付", "6225880123456789");
        fillCreditCard(credit);
        click(credit.findViewById(R.id.pay_credit_card_fragment_submit));
        enterBankCode();
        Intent waiting = next(PayActivity.class);
        assertEquals(0, waiting.getIntExtra("PAY_RESULT", -1));
        assertTrue(waiting.getBooleanExtra("isYHKPay", false));

        answer("DTICK_B2G_getOrderInfo", "{\"sts\":\"1\",\"jbxx\":{\"ddbh\":\"${ddbh}\",\"zfzt\":\"未支付\"}}");
        waiting.setClass(app, PayActivity.class);
        ActivityController<PayActivity> unpaid = Robolectric.buildActivity(PayActivity.class, waiting).setup();
        idle(500);
        settle();
        assertShows(unpaid.get(), "支付结果确认中");
        assertFalse(texts(unpaid.get()).contains("恭喜您支付成功"));
        unpaid.pause().stop().destroy();

        answer("DTICK_B2G_getOrderInfo", "{\"sts\":\"1\",\"jbxx\":{\"ddbh\":\"${ddbh}\",\"zfzt\":\"已支付\"}}");
        final PayActivity paid = start(PayActivity.class, waiting);
        waitFor("the paid order", () -> texts(paid).contains("恭喜您支付成功"));
    }

    /**
     * A personal member pays through the personal back end (PAY_B2C_*): its pay ways and trade
     * number; the stored value always asks the phone code first; the answer is unpaid.
     */
    @Test
    public void personalMemberPaysThroughThePersonalBackEnd() throws Exception {
        // the member's phone, which the phone code is sent to
        answer("COMM_B2C_memberLogin", data("COMM_B2C_memberLogin").replace("\"${sjh}\"", "\"13912345678\""));
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        WXPayEntryActivity cashier = openCashier("300.00");
        assertShows(cashier, "预存款", "储蓄卡支付", "微信支付");
        tap(cashier, "预存款");
        click(cashier.findViewById(R.id.pay_base_submit));
        Dialog code = dialog();
        assertShows(code, "支付验证", "13912345678", "确认支付");
        ((EditText) code.findViewById(R.id.phone_login_yzm)).setText("123456");
        tap(code, "确认支付");
        Intent result = next();
        assertEquals("JC20261214000456", result.getStringExtra("LSH"));
        assertUnpaid(result, "支付未完成，订单尚未付款");
    }

    /** The debit card's number screen, made anew by the system (turned with the phone), still goes on with its card kind and payment. */
    @Test
    public void cardNumberTurnedGoesOnWithItsPayment() {
        Intent numberIntent = payWith(openCashier(), "储蓄卡支付");
        PayRequest payment = (PayRequest) numberIntent.getSerializableExtra("PayRequest");
        ActivityController<FragmentActivity> turned = Robolectric.buildActivity(FragmentActivity.class).setup();
        turned.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new PayCardNumberFragment(1, payment, numberIntent.getStringExtra("ZFID"))).commitNow();
        turned.recreate();
        ((EditText) turned.get().findViewById(R.id.pay_card_number_fragment_card)).setText("6222021234567890123");
        click(turned.get().findViewById(R.id.pay_card_number_fragment_submit));
        Intent holder = next(PayCardEditActivity.class);
        assertEquals(1, holder.getIntExtra("MODEL", 0));
        assertEquals(payment.getJylsh(), ((PayRequest) holder.getSerializableExtra("PayRequest")).getJylsh());
    }

    /** A debit card: the number is checked, the bank comes from the back end, the holder's form is checked before it pays. */
    @Test
    public void debitCardForms() {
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
        assertTrue(shown, shown.contains("应付金额\n¥860") && shown.contains("本次支付\n¥810"));
        assertTrue(shown, shown.contains("银行\n中国工商银行") && shown.contains("卡号\n6222***********0123"));
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_account_name)).setText("张三");
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_card_number)).setText("110101199001010000");
        ((android.widget.EditText) edit.findViewById(R.id.pay_cash_card_fragment_phone_et)).setText("1380000");
        click(edit.findViewById(R.id.pay_cash_card_fragment_submit));
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }
}
