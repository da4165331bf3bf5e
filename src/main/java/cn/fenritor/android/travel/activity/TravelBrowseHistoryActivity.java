/*
 * Shows the travel browsing history screen by placing one history data fragment into its container
 * when the screen is set up. If the fragment is not yet added, any views already in the container
 * are cleared before the fragment replaces them, and the single transaction is committed right
 * away.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelBrowseHistoryDataFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_browse_history_activity)
public class TravelBrowseHistoryActivity extends BaseActivity{
	@ViewInject(R.id.travel_browse_history_topview)
	TopView topView;
	@ViewInject(R.id.travel_browse_history_data_lly)
	LinearLayout history_data_lly;
	TravelBrowseHistoryDataFragment historyDataFragment=new TravelBrowseHistoryDataFragment();
	FragmentManager fragmentManager;
	@Override
	public void initWidget() {
		fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		if(!historyDataFragment.isAdded()){
			if(history_data_lly.getChildCount()>0){
				history_data_lly.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_browse_history_data_lly, historyDataFragment);
		}
		fragmentTransaction.commit();
	}
}
