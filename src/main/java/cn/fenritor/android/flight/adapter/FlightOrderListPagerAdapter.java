/*
 * Supplies the pages of a tabbed order list, one per tab entry, and builds each page's view lazily
 * through a factory. Built pagers are cached in the caller's map under their tab entry, so a page
 * that is destroyed and shown again reuses the same pager. When the factory returns null, a
 * centered text view showing a no-data message stands in for that page.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.logic.FlightOrderListBasePagerFactory;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;

import java.util.HashMap;
import java.util.List;

public class FlightOrderListPagerAdapter extends PagerAdapter{
	private Context context;
	/**
	 * Map from tab to pager, shared with the caller. A pager is reused whenever the map holds an
	 * entry for an equal tab key.
	 */
	private HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap;
	private List<FlightOrderListTabStripData> titleinfolist;
	private FlightOrderListingInterface listinginterface;
	public FlightOrderListPagerAdapter(Context context,
			HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap,
			List<FlightOrderListTabStripData> titlelist,
			FlightOrderListingInterface listinginterface){
		this.context = context;
		this.pagersmap = pagersmap;
		this.titleinfolist = titlelist;
		this.listinginterface = listinginterface;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titleinfolist.get(position).getTitle();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a plain identity check is
		// enough.
		return view == object;
	}

	@Override
	public int getCount() {
		return titleinfolist==null?0:titleinfolist.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FlightOrderListTabStripData tabData = titleinfolist.get(position);
		FlightOrderListInfoBasePager promotionListInfoBasePager = pagersmap.get(tabData);
		// On a cache miss the factory result is stored even when it is null, so a null result
		// leads to another factory call the next time the page is created.
		if(promotionListInfoBasePager == null){
			promotionListInfoBasePager = FlightOrderListBasePagerFactory.getViewPager(context, tabData, listinginterface, position);
			pagersmap.put(tabData, promotionListInfoBasePager);
		}
		View baseView = null;
		if(promotionListInfoBasePager!=null){
			baseView = promotionListInfoBasePager.getBaseView();
			container.addView(baseView);
		}else{
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setText("暂无数据");
			container.addView(textView);
			baseView = textView;
		}
		return baseView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is removed; the pager stays in the map for reuse.
		container.removeView((View)object);
	}

	/**
	 * Replaces the tab list without notifying; getCount and getPageTitle use the new list when
	 * they are next called.
	 */
	public void updateDatas(List<FlightOrderListTabStripData> titleinfolist) {
		this.titleinfolist = titleinfolist;
	}

}
