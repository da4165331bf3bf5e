package cn.fenritor.android.visa.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.fragment.AdvancedPagerTestFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.advancedpagerslidingtabstriptestactivity_test_layout)
public class AdvancedPagerSlidingTabStripTestActivity extends BaseActivity {
	@ViewInject(R.id.test_viewPager)
	ViewPager viewPager ;
	@ViewInject(R.id.cuestomadvancedpagerslidingtabstrip)
	CustomPagerSlidingTabStrip cuestbg ;
	@Override
	public void initWidget() {
		ArrayList<Fragment> fragmenlist = new ArrayList<Fragment>();
		// Builds five fragments, but the list is never handed to an adapter, so the pager gets no
		// pages from here.
		for (int i = 0; i < 5; i++) {
			AdvancedPagerTestFragment test = new AdvancedPagerTestFragment();
			fragmenlist.add(test);
		}
		// The tab strip takes its tabs from the pager's adapter, which this method does not set.
		cuestbg.setViewPager(viewPager);
	}

}
