/*
 * Feeds a ViewPager from a caller's list of fragments, page n being element n;
 * FragmentPagerAdapter asks getItem only when that page's fragment is not already held.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的通用 Fragment 适配器：按列表顺序一页一个 Fragment，翻过的页面保留在内存中
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * The caller's list is kept by reference, so later changes to that list show up as pages
	 * without a new adapter.
	 */
	private List<? extends Fragment> fragments;

	public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so the pager never calls getItem on it.
		return fragments != null ? fragments.size() : 0;
	}
}
