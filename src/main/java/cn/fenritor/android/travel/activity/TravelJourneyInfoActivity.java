/*
 * Shows the itinerary details of a trip. It reads the TravelInfo list from the intent and places a
 * TravelDetailsFragment built from it into the page's container.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.android.travel.fragment.TravelDetailsFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//行程详情页
@ContentView(R.layout.activity_travel_journey_info)
public class TravelJourneyInfoActivity extends BaseActivity
{
	@ViewInject(R.id.travel_journey_info_activity_topview)
	TopView mTopView;
	ArrayList<TravelInfo> list;
	
	@Override
	public void initWidget()
	{
		mTopView.setTitle("行程详情");
		// Expects a bundle extra "Travel" holding a serializable ArrayList under "TravelInfo". A
		// missing bundle makes getBundleExtra return null and the call fail.
		list=(ArrayList<TravelInfo>) getIntent().getBundleExtra("Travel").getSerializable("TravelInfo");
		TravelDetailsFragment mTravelDetailsFragment = new TravelDetailsFragment(list);
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The replace swaps out whatever fragment the container already holds, and commit
		// schedules it rather than applying it immediately.
		mFragmentTransaction.replace(R.id.travel_journey_info_activity_layout, mTravelDetailsFragment);
		mFragmentTransaction.commit();
	}
}
