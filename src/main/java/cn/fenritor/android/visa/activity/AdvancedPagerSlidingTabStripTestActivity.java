/*
 * Shows five AdvancedPagerTestFragment pages in a ViewPager and binds a CustomPagerSlidingTabStrip
 * to that pager. The xUtils annotations name the layout and the two injected views. initWidget
 * fills a fragment list, wraps it in a FragmentPagerAdapter, and then links the strip to the
 * pager.
 */
package cn.fenritor.android.visa.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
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
		final ArrayList<Fragment> fragmenlist = new ArrayList<Fragment>();
		// Builds five fragments and hands the list to the pager's adapter.
		for (int i = 0; i < 5; i++) {
			AdvancedPagerTestFragment test = new AdvancedPagerTestFragment();
			fragmenlist.add(test);
		}
		// The adapter reads the final list directly, so getCount is 5 and getItem accepts
		// positions 0 through 4.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmenlist.get(position);
			}

			@Override
			public int getCount() {
				return fragmenlist.size();
			}
		});
		// The tab strip takes its tabs from the pager's adapter, which is set above.
		cuestbg.setViewPager(viewPager);
	}

}
