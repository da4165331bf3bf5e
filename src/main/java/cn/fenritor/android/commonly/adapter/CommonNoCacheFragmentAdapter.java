/*
 * Feeds a ViewPager from a caller's list of fragments like the cached adapter, but
 * FragmentStatePagerAdapter removes pages that scroll away and calls getItem again to rebuild
 * them.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的通用 Fragment 适配器，不缓存页面：离开的页面销毁，只保存其状态
 */
public class CommonNoCacheFragmentAdapter extends FragmentStatePagerAdapter {
	private List<? extends Fragment> fragments;

	public CommonNoCacheFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Each rebuild of a position hands back the same instance held in the list.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return fragments != null ? fragments.size() : 0;
	}
}
