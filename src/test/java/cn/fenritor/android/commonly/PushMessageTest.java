package cn.fenritor.android.commonly;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tapped push message (JPush's broadcast) opens the order it names, whether the app runs or not. */
public class PushMessageTest extends ScreenTestBase {

    /** The broadcast that JPush sends when its notification is tapped, with the message's fields as its extra. */
    private void pushTapped(String order, String type) {
        pushTapped(order, type, "");
    }

    /** The same, for a message that asks the traveller to approve the order (its BPM approval id). */
    private void pushTapped(String order, String type, String bpmid) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory(app.getPackageName());
        push.setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"xxbh\":\"XX0001\",\"khlx\":\"B2G\",\"khbh\":\"EMP0001\",\"bpmid\":\"" + bpmid + "\",\"ddbh\":\""
                + order + "\",\"ddlx\":\"" + type + "\"}");
        app.sendBroadcast(push);
        idle(300);
    }

    @Test
    public void withTheAppRunningThePushedOrderOpens() {
        login(Activity.class, "张三");
        start(IndexActivity.class);
        settle();
        pushTapped("JD2701080002", "03001");
        HotelOrderDetailActivity order = follow(HotelOrderDetailActivity.class);
        assertEquals("JD2701080002", order.getIntent().getStringExtra("ORDER_NUMBER"));
        waitShows(order, "JD2701080002");
    }

    /** A message asking for an approval opens the order to approve, with its pass and reject. */
    @Test
    public void anApprovalPushOpensTheOrderToApprove() {
        login(Activity.class, "张三");
        start(IndexActivity.class);
        settle();
        pushTapped("JP2706180001", "01001", "BPM0101");
        FlightOrderDetailActivity order = follow(FlightOrderDetailActivity.class);
        assertTrue(order.getIntent().getBooleanExtra("IS_PEND", false));
        assertEquals("BPM0101", order.getIntent().getStringExtra("BPMID"));
        waitShows(order, "JP2706180001", "不通过", "通过");
    }

    /** The app is closed: no screen of it is open and no member is in memory. */
    private void appClosed() {
        CacheLoginMemberInfo.setVipMember(null);
        if (VeApplication.getActivityStack() != null) {
            VeApplication.getActivityStack().clear();
        }
    }

    @Test
    public void withTheAppClosedThePushedOrderOpensAfterTheWelcomeAndItsLogin() {
        SharedPreferencesUtils.put("CARDNO", "CLK0001");
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "123456");
        appClosed();
        pushTapped("JD2701080002", "03001");
        WelcomeActivity welcome = open(next(WelcomeActivity.class));
        HotelOrderDetailActivity order = follow(HotelOrderDetailActivity.class);
        assertEquals("JD2701080002", order.getIntent().getStringExtra("ORDER_NUMBER"));
        waitShows(order, "JD2701080002");
        assertTrue(welcome.isFinishing());
        assertTrue(CacheLoginMemberInfo.isLogin());
    }

    /** A personal member's app signs in by itself (its own login) before the stored push is replayed. */
    @Test
    public void aPersonalMembersClosedAppOpensThePushedOrderAfterItsLogin() {
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        SharedPreferencesUtils.put("LOGINUSERNAME_B2C", "13912345678");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "123456");
        appClosed();
        pushTapped("JD2701080003", "03001");
        WelcomeActivity welcome = open(next(WelcomeActivity.class));
        assertEquals("JD2701080003", next(HotelOrderDetailActivity.class).getStringExtra("ORDER_NUMBER"));
        assertTrue(welcome.isFinishing());
        assertEquals("陈晓明", CacheLoginMemberInfo.getVipMember().getXm());
    }
}
