/*
 * Pages a list of fragments whose tab titles come from the keys of a parallel Item list, and lets
 * the whole set be replaced at runtime. FragmentPagerAdapter looks up existing fragments by
 * getItemId. So updateFragmentData moves the id base and then makes the pager drop every existing
 * page, which lets the new fragments be used.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fenritor.android.hotel.entity.b2gentity.Item;

import java.util.ArrayList;
import java.util.List;

public class VisaDetailNeedFragmentAdapter extends FragmentPagerAdapter {

	ArrayList<Fragment> list;
	List<Item> items;
	private int mChildCount = 0;
	private long mBaseId = 0;

	public VisaDetailNeedFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list, Context context, List<Item> items) {
		super(fm);
		this.list = list;
		this.items = items;
	}

	@Override
	public Fragment getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String key = null;
		if (items != null && !items.isEmpty()) {
			// items must have at least as many entries as there are fragments; "test1" is used
			// only when items is null or empty.
			Item item = items.get(position);
			key = item.getKey();
		} else {
			key = "test1";
		}
		return key;
	}

	public void updateFragmentData(ArrayList<Fragment> fragmentlist, List<Item> items) {
		// Moving the base by the old count gives the new pages unused ids. For example, with 3 old
		// pages the new ids start at 3 instead of 0, so the cached fragments are not returned for
		// them.
		mBaseId += getCount();
		this.list = fragmentlist;
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}	

	@Override
	public long getItemId(int position) {
		return mBaseId + position;
	}
	
	@Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // For the next mChildCount calls after a change, POSITION_NONE tells the ViewPager to
        // destroy that page. After that the default answer from the superclass applies.
        if ( mChildCount > 0) {
        	mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
