/*
 * Shows hot visa destinations grouped by region as swipeable tabs. On the first onResume only,
 * dorequest posts an empty base request as XML and parses the JSON reply into hotvisaresponse. On
 * success it hands the response to refreshView, which builds one HotVisaCountryFragment per region
 * into a pager bound to the tab strip. On a non-success reply or a network error it hides the
 * pager and shows the failure text instead. The "more country" row opens the country picker
 * activity.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.android.visa.response.HotVisaCountryResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotVisaFragment extends BaseFragment implements View.OnClickListener{
	
	@ViewInject(R.id.visa_hotcountry_fail_tv)
	TextView fail_tv;
	@ViewInject(R.id.hot_visa_viewpager)
	LinearLayout viewpager_layout;
	@ViewInject(R.id.customadvancedpagerslidingtabstrip)
	CustomPagerSlidingTabStrip customPagerSlidingTabStrip;
	@ViewInject(R.id.test_viewPager)
	ViewPagerForScrollView viewPager;
	@ViewInject(R.id.hot_visa_hotcity_tv)
	TextView moreCountry;
	@ViewInject(R.id.hot_visa_more_country_lin)
	LinearLayout moreLinear;
	/**
	 * Recreated on each refreshView call.
	 */
	CutsuomVisaFragmentAdapter fragmentAdapter;
	HotVisaCountryResponse hotvisaresponse = new HotVisaCountryResponse();
	String[] arr = new String[]{"亚洲","欧洲","美洲","大洋洲","非洲"};
	/**
	 * Guards dorequest so the list loads once per fragment instance; returning from the country
	 * picker resumes the fragment without refetching.
	 */
	boolean isFirst = true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hot_visa_fragment, container, false);
		// Fills the @ViewInject fields from the inflated view, so it must run before any of them
		// is used, such as moreLinear on the next line.
		x.view().inject(this, view);
		moreLinear.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Replaces the listener set in onCreateView; both open the same picker screen.
		moreLinear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),VisaNewSelectCountryActivity.class);
				startActivity(intent);
				
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	@Override
	public void onResume() {
			super.onResume();
			if(isFirst){
				isFirst = false;
				dorequest();
			}
			
	}
	
	private HotVisaCountryResponse getFailData (){
		HotVisaCountryResponse hotresponse = new HotVisaCountryResponse();
		List<HotVisaIsland> countries_list1 = new ArrayList<HotVisaIsland>();
		for (int i = 0; i < 5; i++) {
			HotVisaIsland island = new HotVisaIsland();
			island.setSszm(arr[i]);
			List<HotVisaCountry> hotVisaCountries = new ArrayList<HotVisaCountry>();
			for (int j = 0; j < 6; j++) {
				HotVisaCountry courty = new HotVisaCountry();
				courty.setGjmc("韩国");
				courty.setZdjg("180");
				hotVisaCountries.add(courty);
			}
			island.setGjjh(hotVisaCountries);
			countries_list1.add(island);
		} 
		hotresponse.setDzjh(countries_list1);
		return hotresponse;
	}
	
	private void refreshView(HotVisaCountryResponse hotVisaCountryResponse){
		// Does nothing when the region list is null or empty, leaving any earlier pager adapter in
		// place.
		if(hotVisaCountryResponse!=null&&hotVisaCountryResponse.getDzjh()!=null&&!hotVisaCountryResponse.getDzjh().isEmpty()){
			ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
			for (int i = 0; i < hotVisaCountryResponse.getDzjh().size(); i++) {
				// Each page gets the shared pager and its own region index.
				HotVisaCountryFragment hotVisaCountryFragment2 = new HotVisaCountryFragment(viewPager,i);
				// A region with no country list gets a toast and no page, but the adapter below
				// still receives the full region list.
				if (hotVisaCountryResponse.getDzjh().get(i).getGjjh() != null
						) {
					hotVisaCountryFragment2.setCountrys(hotVisaCountryResponse.getDzjh().get(i).getGjjh());
					fragmentlist.add(hotVisaCountryFragment2);
				}else{
					ToastUtils.Toast_default("暂无国家数据，请稍后重试！");
				}
			}
			fragmentAdapter = new CutsuomVisaFragmentAdapter(getFragmentManager(), fragmentlist,getActivity(),(ArrayList<HotVisaIsland>)hotVisaCountryResponse.getDzjh());
			viewPager.setAdapter(fragmentAdapter);
			customPagerSlidingTabStrip.setViewPager(viewPager);
			// Keeps every region page alive, e.g. 5 regions give a limit of 5, so switching tabs
			// never destroys a page.
			viewPager.setOffscreenPageLimit(hotVisaCountryResponse.getDzjh().size());
			viewPager.setOnPageChangeListener(pagerchangerlist);
		}	
	}


	ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Called on every scroll frame with the leftmost visible page index, so the custom
			// pager can size itself to that page while swiping.
			viewPager.resetHeight(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hot_visa_more_country_lin:
			Intent intent = new Intent(getActivity(),VisaNewSelectCountryActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public void dorequest(){
		BaseRequest baseRequest = new BaseRequest();
		// The request body carries only the BaseRequest fields; no filter is sent.
		String xml = baseRequest.toXML();
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotVisaCountry(xml), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				hotvisaresponse = PraseUtils.parseJson(json, HotVisaCountryResponse.class);
				if(hotvisaresponse.isSuccess()){
					viewPager.setVisibility(View.VISIBLE);
					fail_tv.setVisibility(View.GONE);
					if(hotvisaresponse.getDzjh()!=null&&!hotvisaresponse.getDzjh().isEmpty()){
						// Caches the first region's countries, e.g. the first tab, for other
						// screens to read through VisaCache.
						VisaCache.getInstance().countries=hotvisaresponse.getDzjh().get(0).getGjjh();
					}
					if(hotvisaresponse!=null&&hotvisaresponse.getDzjh() != null){
						refreshView(hotvisaresponse);
					}
				}else{
					viewPager.setVisibility(View.GONE);
					fail_tv.setVisibility(View.VISIBLE);
					fail_tv.setText("暂无数据");
				}
				// The callback's return value is unused here, so null is returned.
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				viewPager.setVisibility(View.GONE);
				fail_tv.setVisibility(View.VISIBLE);
				fail_tv.setText("网络异常");
			}
		
		});
	}
}
