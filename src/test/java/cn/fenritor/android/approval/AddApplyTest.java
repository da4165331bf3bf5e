package cn.fenritor.android.approval;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 出差申请 on the home menu: a new travel application with a flight and a hotel planned, sent for approval. */
public class AddApplyTest extends ApprovalTestSupport {

    @Before
    public void setUp() {
        login();
    }

    private void submit(Activity apply) {
        click(tappable(apply, "立即送审"));
    }

    @Test
    public void applicationWithAFlightAndAHotelIsSentForApproval() {
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        assertShows(apply, "新增出差申请单", "出差类型", "单程", "开始日期", "结束日期", "2天", "目的城市");

        submit(apply);
        assertEquals("请填写出差事由", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("赴上海参加年度客户大会");

        // the destination comes from the city list
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        Intent cityList = next();
        CityContent shanghai = new CityContent();
        shanghai.setCityName("上海");
        shanghai.setCityCode("SHA");
        ArrayList<CityContent> chosen = new ArrayList<>();
        chosen.add(shanghai);
        shadowOf(apply).receiveResult(cityList, Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", chosen));
        idle(300);
        assertShows(apply, "上海");

        // a flight is planned for the trip
        click(apply.findViewById(R.id.travelandapproval_addapply_addtravel_layout));
        tapRow(dialog(), "交通");
        Intent trafficIntent = next();
        assertEquals(TravelAndApprovalAddTrafficActivity.class.getName(), trafficIntent.getComponent().getClassName());
        TravelAndApprovalAddTrafficActivity traffic = start(TravelAndApprovalAddTrafficActivity.class, trafficIntent);
        assertShows(traffic, "上海");
        ((EditText) traffic.findViewById(R.id.travelandapproval_traffic_number_edit)).setText("MU5102");
        click(traffic.findViewById(R.id.travelandapproval_traffic_save_btn));
        assertEquals("请填写费用预算", ShadowToast.getTextOfLatestToast());
        ((EditText) traffic.findViewById(R.id.travelandapproval_traffic_budget_edit)).setText("1800");
        click(traffic.findViewById(R.id.travelandapproval_traffic_save_btn));
        Intent travelIntent = next();
        assertEquals(TravelAndApprovalAddTravelActivity.class.getName(), travelIntent.getComponent().getClassName());
        TravelAndApprovalAddTravelActivity travel = start(TravelAndApprovalAddTravelActivity.class, travelIntent);
        assertShows(travel, "MU5102");

        // and a hotel for the nights there
        click(travel.findViewById(R.id.travelandapproval_addmoretravel_button));
        tapRow(dialog(), "住宿");
        Intent liveIntent = next();
        assertEquals(TravelAndApprovalAddLiveActivity.class.getName(), liveIntent.getComponent().getClassName());
        TravelAndApprovalAddLiveActivity live = start(TravelAndApprovalAddLiveActivity.class, liveIntent);
        click(live.findViewById(R.id.travelandapproval_live_save_btn));
        assertEquals("请填写费用预算", ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.travelandapproval_live_hotelname_edit)).setText("上海浦东香格里拉大酒店");
        ((EditText) live.findViewById(R.id.travelandapproval_live_budget_edit)).setText("1200");
        click(live.findViewById(R.id.travelandapproval_live_save_btn));
        shadowOf(travel).receiveResult(liveIntent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        idle(300);
        assertShows(travel, "MU5102", "上海浦东香格里拉大酒店");
        click(travel.findViewById(R.id.travelandapproval_addtravel_button));

        // the budget follows the plan: 1800 + 1200 for the one traveller
        assertEquals("3000.0", ((EditText) apply.findViewById(R.id.travelandapproval_budget_edit)).getText().toString());
        submit(apply);
        Intent detail = next();
        assertEquals(TravelAndApprovalApplyDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SQ2026121400019", detail.getStringExtra("ddbh"));
        assertTrue(detail.getBooleanExtra("ISAPPROVAL", false));
    }
}
