/*
 * Supplies the fragments of a ViewPager and, through CustomTabProvider, the tab views that
 * CustomPagerSlidingTabStrip shows for each page. Page i pairs fragment list[i] with
 * island_list[i]. The getSszm text of that island labels both the selected and the unselected tab.
 * The two lists must therefore line up, and island_list must be at least as long as the fragment
 * list.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class VisaSelectCountryFragmentAdapter extends FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
	ArrayList<Fragment> list;
	ArrayList<SupportVisaIsland> island_list;
	private final Context context;
	public VisaSelectCountryFragmentAdapter(FragmentManager fm,ArrayList<Fragment> list,Context context,ArrayList<SupportVisaIsland> island_list) {
		super(fm);
		this.context = context;
		this.list = list;
		this.island_list = island_list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		// A null fragment list yields zero pages.
		return list==null?0:list.size();
	}

	@Override
	public View getSelectTabView(int position, View convertView) {
		
		// A fresh view from the selected-tab layout is inflated on every call; convertView is
		// never reused.
		View view = LayoutInflater.from(context).inflate(R.layout.idv_index_selected, null);
		TextView island_tv = (TextView) view.findViewById(R.id.hot_visa_islandname);
		SupportVisaIsland response = island_list.get(position);
		island_tv.setText(response.getSszm());
		
		return view;
	}

	@Override
	public View getDisSelectTabView(int position, View convertView) {
		
		// Works like the selected tab, but uses the unselected layout and its own TextView id.
		View view = LayoutInflater.from(context).inflate(R.layout.idv_index_unselected, null);
		TextView island_unselect_tv = (TextView) view.findViewById(R.id.hot_visa_islandname_unselect);
		SupportVisaIsland response = island_list.get(position);
		island_unselect_tv.setText(response.getSszm());
		
		return view;
	}

	/**
	 * super.destroyItem is not called, so FragmentPagerAdapter never detaches the page's fragment.
	 * Pages scrolled out of range keep their views and state.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		//不销毁页面
	}
	
	

}
