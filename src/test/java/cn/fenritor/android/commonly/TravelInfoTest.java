/*
 * Drives the travel-information screen of a company order as zhangsan. Required fields are refused
 * one at a time at submit. A project is picked from its list and handed back, and the filled info
 * returns to the caller as a CommonTravelInfo extra. Robolectric does not launch activities
 * started by a tap, so each test captures the started intent, starts the target itself and passes
 * its result back with receiveResult.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The travel information a company order carries: approval form number, project and purpose, as the company requires them. */
public class TravelInfoTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "zhangsan");
    }

    @Test
    public void requiredInformationIsAskedForAndGoesBackToTheOrder() {
        // this company requires a checked approval number, a project and the purpose on flight orders
        CacheB2GData.getSetresponse().setIsspdh("1");
        CacheB2GData.getSetresponse().setIsyzspdh("1");
        CacheB2GData.getSetresponse().setIsxm("1");
        CacheB2GData.getSetresponse().setIsclsx("1");
        Contact traveller = new Contact();
        traveller.setName("李娜");
        ArrayList<Contact> travellers = new ArrayList<>();
        travellers.add(traveller);
        Intent intent = new Intent();
        intent.putExtra("contactlist", travellers);
        intent.putExtra("ISCANEDIT", true);
        intent.putExtra("MODEL", 0);
        // With these extras and the four flags set to "1", the screen shows the approval form,
        // project and purpose rows checked below.
        TravelInfoSupplementActivity screen = start(TravelInfoSupplementActivity.class, intent);
        assertShows(screen, "出差申请单", "差旅项目", "出差事由");

        // The checks run in a fixed order. With everything empty, the approval number is refused
        // first, and only once it is filled does the project become the refused field.
        submitRefused(screen, R.id.travelinfosupplementactivity_submitbutton, "请选择出差申请单号");
        ((EditText) screen.findViewById(R.id.company_approve_num_edittv)).setText("sq2026121401");
        submitRefused(screen, R.id.travelinfosupplementactivity_submitbutton, "请选择项目");

        click(screen.findViewById(R.id.project_layout));
        // nextStarted takes the intent the tap started. Starting the list from a copy of it, and
        // later passing that same intent to receiveResult, lets the screen match the result to its
        // request.
        Intent projects = nextStarted();
        assertEquals(TravelCostProjectCenterActivity.class.getName(), projects.getComponent().getClassName());
        TravelCostProjectCenterActivity list = start(TravelCostProjectCenterActivity.class, new Intent(projects));
        waitFor("the projects", () -> texts(list).contains("华东区域客户大会"));
        click(tappable(list, "华东区域客户大会"));
        // Tapping a project row sets result code 100, the code the screen's result handler is then
        // fed.
        assertEquals(100, shadowOf(list).getResultCode());
        shadowOf(screen).receiveResult(projects, 100, shadowOf(list).getResultIntent());
        assertShows(screen, "华东区域客户大会");

        submitRefused(screen, R.id.travelinfosupplementactivity_submitbutton, "请填写差旅事项!");
        ((EditText) screen.findViewById(R.id.company_travelitems_edittv)).setText("上海客户大会");
        idle(1000);
        click(screen.findViewById(R.id.travelinfosupplementactivity_submitbutton));
        // A successful submit shows only as the screen finishing; its result code 101 and the
        // CommonTravelInfo extra are read from the shadow afterwards.
        waitFor("the number checked", screen::isFinishing);
        assertEquals(101, shadowOf(screen).getResultCode());
        CommonTravelInfo info = (CommonTravelInfo) shadowOf(screen).getResultIntent().getSerializableExtra("commontravelinfo");
        assertEquals("SQ2026121401", info.getApn());
        // XM01 is the id that comes with the row 华东区域客户大会, while the name sits in the nested
        // current project entry.
        assertEquals("XM01", info.getPid());
        assertEquals("华东区域客户大会", info.getCurrentProjectMx().getMc());
        assertEquals("上海客户大会", info.getTravelitems());
    }

    /** The project and cost-centre lists opened again by the system, as when the phone is turned, show their rows again. */
    @Test
    public void projectListOpenedAgainShowsTheProjects() {
        Intent intent = new Intent(app, TravelCostProjectCenterActivity.class).putExtra("MODEL", 2);
        // recreate() destroys and rebuilds the activity as on a configuration change, and the list
        // must show its rows again afterwards. MODEL 2 gives the projects, MODEL 1 the cost
        // centres.
        TravelCostProjectCenterActivity list = Robolectric.buildActivity(TravelCostProjectCenterActivity.class, intent).setup().recreate().get();
        waitFor("the projects", () -> texts(list).contains("华东区域客户大会"));
        intent = new Intent(app, TravelCostProjectCenterActivity.class).putExtra("MODEL", 1);
        TravelCostProjectCenterActivity costs = Robolectric.buildActivity(TravelCostProjectCenterActivity.class, intent).setup().recreate().get();
        waitFor("the cost centres", () -> texts(costs).contains("市场部"));
    }

    /** The booking notice of an order form shows its whole text also where it holds no link to the rules. */
    @Test
    public void bookingNoticeWithoutTheRulesLinkShowsItsText() {
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonOrderEditYdxzFragment notice = new CommonOrderEditYdxzFragment();
        // commitNow attaches the fragment at once, so its views exist before the refresh call and
        // the TextView can be found through the host.
        form.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notice).commitNow();
        notice.refreshYdxzTvViewShow("我已确认乘客信息,并同意遵守退改签规定", "旅客订票须知", R.color.topview_bg, true, null);
        TextView shown = form.findViewById(R.id.commonordereditydxzfragment_layout_tv);
        assertEquals("我已确认乘客信息,并同意遵守退改签规定", shown.getText().toString());
    }

    /** A travel application picked for the order brings its project with it: the order goes back with that project's id, not the one picked before. */
    @Test
    public void applicationPickedBringsItsProject() throws Exception {
        // The application list answer holds one application that carries project XM02, 西南市场拓展,
        // unlike the project picked on the screen before it.
        answer("COMM_B2G_getTravelList", "{\"sts\": \"1\", \"erm\": \"\", \"sjzts\": \"1\", \"sqdjh\": [{\"sqdh\": \"SQ2026121500021\","
                + " \"ccsy\": \"重庆市场调研\", \"mdd\": \"重庆\", \"cxrq\": \"2026-12-20至2026-12-22\", \"cxry\": \"张三\", \"zt\": \"2\", \"xmbh\": \"XM02\", \"xmmc\": \"西南市场拓展\"}]}");
        Contact traveller = new Contact();
        traveller.setName("张三");
        ArrayList<Contact> travellers = new ArrayList<>();
        travellers.add(traveller);
        Intent intent = new Intent();
        intent.putExtra("contactlist", travellers);
        intent.putExtra("MODEL", 0);
        TravelInfoSupplementActivity screen = start(TravelInfoSupplementActivity.class, intent);
        click(screen.findViewById(R.id.project_layout));
        Intent projects = nextStarted();
        TravelCostProjectCenterActivity list = start(TravelCostProjectCenterActivity.class, new Intent(projects));
        waitFor("the projects", () -> texts(list).contains("华东区域客户大会"));
        // 华东区域客户大会 is picked first, so the id sent back shows whether the application's project
        // replaced it.
        click(tappable(list, "华东区域客户大会"));
        shadowOf(screen).receiveResult(projects, 100, shadowOf(list).getResultIntent());

        click(screen.findViewById(R.id.eterpriseexaminenumber_clicknextto));
        Intent applications = nextStarted();
        assertEquals(EnterpriseExamineNumbersActivity.class.getName(), applications.getComponent().getClassName());
        EnterpriseExamineNumbersActivity picker = start(EnterpriseExamineNumbersActivity.class, new Intent(applications));
        waitShows(picker, "重庆市场调研");
        tapRow(picker, "重庆市场调研");
        shadowOf(screen).receiveResult(applications, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertShows(screen, "SQ2026121500021", "西南市场拓展");
        click(screen.findViewById(R.id.travelinfosupplementactivity_submitbutton));
        CommonTravelInfo info = (CommonTravelInfo) shadowOf(screen).getResultIntent().getSerializableExtra("commontravelinfo");
        // XM02 rather than the earlier pick shows that the application's project replaced the
        // project id, not only the name shown.
        assertEquals("XM02", info.getPid());
    }
}
