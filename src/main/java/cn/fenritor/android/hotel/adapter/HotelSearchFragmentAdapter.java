/*
 * Hands the horizontal scroll base adapter the menu titles and fragments given to the constructor,
 * returning the stored lists themselves. A null list yields a new empty list on every call. Page
 * changes trigger no action.
 */
package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.Fragment;

import cn.fenritor.android.libary.scrolltool.HorizontalScrollBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchFragmentAdapter extends HorizontalScrollBaseAdapter {
		private List<String> menus;
		private List<Fragment> fragments;
		public HotelSearchFragmentAdapter(List<String> menus,List<Fragment> fragments) {
			this.menus = menus;
			this.fragments = fragments;
		}
		@Override
		public List<String> getMenuItems() {
			return menus!=null?menus:new ArrayList<String>();
		}

		@Override
		public List<Fragment> getContentFragments() {
			return fragments!=null?fragments:new ArrayList<Fragment>();
		}
		
		@Override
		public void onPageChanged(Fragment fragment, int position) {}

}
