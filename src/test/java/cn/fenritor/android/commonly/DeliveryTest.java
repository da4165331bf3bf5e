package cn.fenritor.android.commonly;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How a flight order's itinerary receipt reaches the traveller: delivery type, courier, address. */
public class DeliveryTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "zhangsan");
    }

    @Test
    public void courierDeliveryNeedsACompanyAndAnAddress() {
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        intent.putExtra("SCENARIOS", 1);
        intent.putExtra("DEPARTCITYCODE", "PEK");
        intent.putExtra("ARRIVECITYCODE", "SHA");
        InvoicesDistrbutionActivity screen = start(InvoicesDistrbutionActivity.class, intent);
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的配送方式");

        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral));
        tapRow(dialog(), "快递");
        assertShows(screen, "快递", "快递公司", "邮寄地址");
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的快递方式");

        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_expresslineral));
        tapRow(dialog(), "顺丰速运");
        assertShows(screen, "顺丰速运");
        submitRefused(screen, R.id.invoicesdistrbutionactivity_layout_submitbutton, "请选择相应的地址信息");

        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_addressinfolineral));
        Intent addresses = nextStarted();
        assertEquals(0, addresses.getIntExtra("addresstype", -1));
        AddressInfo address = new AddressInfo();
        address.setNm("李娜");
        address.setAdd("上海市浦东新区世纪大道100号");
        shadowOf(screen).receiveResult(addresses, 100, new Intent().putExtra("addressInfo", address));
        assertShows(screen, "上海市浦东新区世纪大道100号");

        idle(1000);
        click(screen.findViewById(R.id.invoicesdistrbutionactivity_layout_submitbutton));
        assertTrue(screen.isFinishing());
        assertEquals(101, shadowOf(screen).getResultCode());
        CommonInvoiceAllInfo chosen = (CommonInvoiceAllInfo) shadowOf(screen).getResultIntent().getSerializableExtra("cuttentallinfo");
        assertEquals("51", chosen.getCurrentdlv().getPsfsbh());
        assertEquals("SF", chosen.getCurrentexpressinfo().getKdgsbh());
        assertEquals("李娜", chosen.getAddressInfo().getNm());
    }
}
