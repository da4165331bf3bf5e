/*
 * Shows travel comments with a score summary above the list. Two fragments are placed into their
 * containers in one transaction, each only if not yet added and after clearing any leftover views.
 * Public methods let code holding this activity update the scores, change the title and show or
 * hide the score area.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelCommentListDataFragment;
import cn.fenritor.android.travel.fragment.TravelScoreFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_comment_list_activity)
public class TravelCommentListActivity extends BaseActivity{
	@ViewInject(R.id.travel_comment_list_topview)
	TopView topView;
	@ViewInject(R.id.travel_comment_list_sorce_lly)
	LinearLayout sorce_linearl;
	@ViewInject(R.id.travel_comment_list_data_lly)
	LinearLayout data_linearl;
	private FragmentManager fragmentManager;
	TravelScoreFragment scoreFragment=new TravelScoreFragment(1);
	TravelCommentListDataFragment dataFragment=new TravelCommentListDataFragment();
	@Override
	public void initWidget() {
		fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// Each fragment is checked and its container cleared separately, and one commit adds both
		// fragments.
		if(!scoreFragment.isAdded()){
			if(sorce_linearl.getChildCount()>0){
				sorce_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_comment_list_sorce_lly, scoreFragment);
		}
		if(!dataFragment.isAdded()){
			if(data_linearl.getChildCount()>0){
				data_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_comment_list_data_lly, dataFragment);
		}
		fragmentTransaction.commit();
		
	}
	/**
	 * Passes the three values straight to the score fragment, which must already be created; it
	 * always is, because it is built as a field.
	 */
	public void refreshScoreData(String comprehensiveScore, String travelNumber, String praiseRate){
		scoreFragment.refreshView(comprehensiveScore, travelNumber, praiseRate);
	}
	public void refreshTopView(String title) {
		topView.setTitle(title);
	}
	/**
	 * Hides or shows the whole score container rather than the fragment alone.
	 */
	public void setScoreViewVisible(boolean visible) {
		SetViewUtils.setVisible(sorce_linearl, visible);
	}

}
