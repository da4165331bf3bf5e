package cn.fenritor.android.visa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaReserveSuccessActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The visa job from the home screen's visa entry: hot countries and this month's offers, a
 * country's products by visa kind, a product's detail, the order form (travellers, courier and
 * address, the total) and the order it places.
 */
public class VisaBookingTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "张三");
    }

    /** The order form as a product's detail opens it. */
    private VisaEditOrderinfoActivity form() {
        final VisaInfoDetailActivity detail = start(VisaInfoDetailActivity.class, new Intent().putExtra("qzid", "QZ0001").putExtra("gysid", "GYS001"));
        waitFor("detail", () -> texts(detail).contains("5-7个工作日"));
        tap(detail, "立即预订");
        final VisaEditOrderinfoActivity form = start(VisaEditOrderinfoActivity.class, next());
        waitFor("form", () -> texts(form).contains("提交订单"));
        return form;
    }

    /** Picks the courier in its list and the address the address book returns. */
    private void courierAndAddress(VisaEditOrderinfoActivity form, int courier) {
        click(form.findViewById(R.id.visa_fillinfo_selectdispatch_layout));
        Dialog couriers = ShadowDialog.getLatestDialog();
        ListView list = couriers.findViewById(R.id.dispatch_info_listview);
        list.performItemClick(list.getChildAt(courier), courier, courier);
        idle(300);
        Intent toAddress = next();
        assertEquals(AddressInfoListActivity.class.getName(), toAddress.getComponent().getClassName());
        AddressInfo home = new AddressInfo();
        home.setNm("张三");
        home.setTel("13800000000");
        home.setAdd("北京市朝阳区建国路88号");
        shadowOf(form).receiveResult(toAddress, Activity.RESULT_OK, new Intent().putExtra("addressInfo", home));
        idle(300);
    }

    @Test
    public void visaIsChosenOnTheHomeScreenAndBooked() {
        final VisaMainActivity home = start(VisaMainActivity.class);
        waitFor("hot countries", () -> texts(home).contains("澳大利亚"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("日本\n299"));
        assertTrue(shown, shown.contains("日本单次旅游签证（北京领区）\n¥399\n中青旅签证中心\n¥299"));

        tap(home, "日本");
        Intent toList = next();
        assertEquals(VisaListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("JPN", toList.getStringExtra("arriveCountryId"));
        final VisaListActivity list = start(VisaListActivity.class, toList);
        waitFor("products", () -> texts(list).contains("共3条"));
        shown = texts(list);
        assertTrue(shown, shown.contains("旅游签证\n单次旅游签证\n北京领区\n¥299"));
        assertTrue(shown, shown.contains("商务签证\n商务签证\n上海领区\n¥450"));

        tap(list, "单次旅游签证");
        tap(list, "单次旅游签证（北京领区）");
        Intent toDetail = next();
        assertEquals(VisaInfoDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("QZ0001", toDetail.getStringExtra("qzid"));
        assertEquals("GYS001", toDetail.getStringExtra("gysid"));
        final VisaInfoDetailActivity detail = start(VisaInfoDetailActivity.class, toDetail);
        waitFor("detail", () -> texts(detail).contains("5-7个工作日"));
        shown = texts(detail);
        assertTrue(shown, shown.contains("日本-旅游签证"));
        assertTrue(shown, shown.contains("15天\n最多停留"));

        tap(detail, "立即预订");
        final VisaEditOrderinfoActivity form = start(VisaEditOrderinfoActivity.class, next());
        waitFor("form", () -> texts(form).contains("提交订单"));
        courierAndAddress(form, 0);
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥519.0"));
        tap(form, "提交订单");
        Intent toDone = next();
        assertEquals(VisaReserveSuccessActivity.class.getName(), toDone.getComponent().getClassName());
        assertEquals("QZ2612140001", toDone.getStringExtra("ddbh"));
        final VisaReserveSuccessActivity done = start(VisaReserveSuccessActivity.class, toDone);
        waitFor("order", () -> texts(done).contains("QZ2612140001"));
        shown = texts(done);
        assertTrue(shown, shown.contains("预订成功"));
        assertTrue(shown, shown.contains("待支付"));
        assertTrue(shown, shown.contains("去支付"));
    }

    /** Visa and service fee count per traveller, the courier once; no courier, no order. */
    @Test
    public void formTotalsFeesPerTravellerAndNeedsACourier() {
        VisaEditOrderinfoActivity form = form();
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥499.0"));
        tap(form, "提交订单");
        assertEquals("请选择快递", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        click(form.findViewById(R.id.visa_fill_info_add_img));
        assertTrue(texts(form), texts(form).contains("¥100.0x2人"));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥998.0"));
        courierAndAddress(form, 1);
        assertTrue(texts(form), texts(form).contains("EMS"));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥1013.0"));
        click(form.findViewById(R.id.visa_fill_info_down_img));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥514.0"));
    }

    @Test
    public void productsAreFilteredByKindAndDistrict() {
        Intent toList = new Intent().putExtra("arriveCountryId", "JPN").putExtra("arriveCountryName", "日本").putExtra("style", 0);
        final VisaListActivity list = start(VisaListActivity.class, toList);
        waitFor("products", () -> texts(list).contains("共3条"));
        tap(list, "筛选");
        Intent toScreen = next();
        assertEquals(VisaScreenActivity.class.getName(), toScreen.getComponent().getClassName());
        assertEquals("JPN", toScreen.getStringExtra("countryId"));
        final VisaScreenActivity screen = start(VisaScreenActivity.class, toScreen);
        waitFor("kinds and districts", () -> texts(screen).contains("送签地"));
        tapRow(screen, "签证类型");
        tap(screen, "商务签证");
        tapRow(screen, "送签地");
        tap(screen, "上海领区");
        assertTrue(texts(screen), texts(screen).contains("签证类型\n商务签证"));
        tap(screen, "确定");
        assertEquals(VisaScreenActivity.SCREEB_CODE, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals("10025002", chosen.getStringExtra("qzlx"));
        assertEquals("上海领区", chosen.getStringExtra("sqd"));
        shadowOf(list).receiveResult(toScreen, VisaScreenActivity.SCREEB_CODE, chosen);
        waitFor("filtered products", () -> texts(list).contains("共3条"));
        assertEquals("10025002", list.bottomFragment.filterRequest.getQzlx());
        assertEquals("上海领区", list.bottomFragment.filterRequest.getLqhf());
    }
}
