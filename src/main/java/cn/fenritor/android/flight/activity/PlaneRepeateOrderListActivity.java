/*
 * Lists duplicate flight orders passed in by the caller, showing them in a ListView through
 * FlightNormalOrderChildListAdapter under a fixed title.
 */
package cn.fenritor.android.flight.activity;

import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightNormalOrderChildListAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 重复订单列表activity
 */
@ContentView(R.layout.planerepeateorderlistactivity_layout)
public class PlaneRepeateOrderListActivity extends BaseActivity {

	@ViewInject(R.id.planerepeateorderlistactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.planerepeateorderlistactivity_layout_lv)
	ListView listactivity_layout_lv;

	@Override
	public void initWidget() {
		layout_topview.setTitle("重复订单");
		// The unchecked cast requires the "flightNormalOrderListInfos" extra to be an ArrayList of
		// FlightNormalOrderListInfo. The resulting list goes straight to the adapter, with null as
		// the third argument.
		ArrayList<FlightNormalOrderListInfo> flightNormalOrderListInfos = (ArrayList<FlightNormalOrderListInfo>) getIntent().getSerializableExtra("flightNormalOrderListInfos");
		FlightNormalOrderChildListAdapter childadapter = new FlightNormalOrderChildListAdapter(this, flightNormalOrderListInfos, null);
		listactivity_layout_lv.setAdapter(childadapter);
	}

}
