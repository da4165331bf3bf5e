/*
 * Shows a screen whose only job is to host a theme list fragment. initWidget puts that fragment
 * into the layout's LinearLayout container, clearing any views the container already holds first.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.travel.fragment.TravelAllThemeListDataFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_all_theme_activity)
public class TravelAllThemeActivity extends BaseActivity{

	@ViewInject(R.id.travel_all_theme_list_data_lly)
	LinearLayout list_data_lly;
	
	FragmentManager fragmentManager;
	/**
	 * Created along with the activity, so the isAdded check below stops the same instance from
	 * being added twice if initWidget runs again.
	 */
	TravelAllThemeListDataFragment listDataFragment = new TravelAllThemeListDataFragment();
	
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (!listDataFragment.isAdded()) {
			// Clearing existing children leaves the fragment's view as the only content of the
			// container.
			if(list_data_lly.getChildCount()>0){
				list_data_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_all_theme_list_data_lly, listDataFragment);
		}

		transaction.commit();
	}
	
}
