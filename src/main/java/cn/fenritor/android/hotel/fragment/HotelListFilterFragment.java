/*
 * Drives the hotel list's filter bar: a sort label that opens a bottom dialog of five sort
 * options, a filter label that starts the filter screen, and a map label handed to the host
 * activity. Sort state lives in the GetHotelListRequest held by HotelCache, which other code
 * shares. Picking an option writes a sort code into that request with setPxgz and asks the host
 * list activity to reload. refreshChooseShow then reads the code back to mark the matching dialog
 * row and rename the sort label, so the request, not the views, decides what is shown.
 * onCreateView must run before refreshScreen or any dialog use, since it binds every view and
 * builds the dialog.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelListFilterFragment extends Fragment implements View.OnClickListener {
	private TextView order,sort;
	private ImageView sort_flag;
	/**
	 * Check images of the five sort rows, in the same order as the hint text list built in
	 * initDialogview: 0 default, 1 price up, 2 price down, 3 star up, 4 star down. initSelecd
	 * indexes both lists with one position.
	 */
	private List<ImageView> hintimage;
	private GetHotelListRequest request=HotelCache.getInstance().getHotelListRequest();
	private CustomDialog sortDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.hotel_list_filter_fragment, container, false);
		order = (TextView) rootView.findViewById(R.id.hotel_list_filter_fragment_order);
		sort = (TextView) rootView.findViewById(R.id.hotel_list_filter_fragment_screen);
		sort_flag = (ImageView) rootView.findViewById(R.id.hotel_list_filter_fragment_screen_flag);
		rootView.findViewById(R.id.hotel_list_filter_fragment_order_layout).setOnClickListener(this);
		rootView.findViewById(R.id.hotel_list_filter_fragment_screen_layout).setOnClickListener(this);
		rootView.findViewById(R.id.hotel_list_filter_fragment_map_layout).setOnClickListener(this);
		// refreshScreen colours a label from the request's no-conditions flag. initSortDialog runs
		// next and always ends in refreshChoose(0) through refreshChooseShow, so after creation
		// the sort label is the highlighted one.
		refreshScreen();
		initSortDialog();
		return rootView;
	}
	/**
	 * Gives the price colour to one bar label and white to the other: 0 marks the sort label, 1
	 * the filter label, and any other value leaves both white. It needs an attached activity to
	 * read the colours.
	 */
	private void refreshChoose(int index) {
		int chooseColor=getActivity().getResources().getColor(R.color.price_color);
		int unChooseColor=getActivity().getResources().getColor(R.color.white);
		order.setTextColor(index==0?chooseColor:unChooseColor);
		sort.setTextColor(1==index?chooseColor:unChooseColor);
	}
	/**
	 * 初始化排序弹窗
	 * void
	 */
	@SuppressLint("InflateParams")
	private void initSortDialog(){
		sortDialog = new CustomDialog(getActivity());
		sortDialog.setTitle("排序选择");
		sortDialog.setType(1);
		sortDialog.showCloseIcon();
		View view = sortDialog.setCustomView(R.layout.hotel_list_sort_popwindow);
		initDialogview(view);
	}
	/**
	 * 初始化弹窗里面的控件
	 * void
	 */
	private void initDialogview(View pop){
		final List<TextView> hintList = new ArrayList<>();
		hintimage = new ArrayList<>();
		final RelativeLayout unlimited_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_layout);
		final TextView unlimited_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint);
		final ImageView unlimited_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint_img);
		// With both coordinates set, the first row is relabelled for distance, matching the +3
		// code its click sends below.
		if(StringUtils.isNotBlank(request.getBdjd())&&StringUtils.isNotBlank(request.getBdwd())){
			//限制定位点搜索则默认选择距离
			SetViewUtils.setView(unlimited_hint, getString(R.string.hotel_destance));
		}
		// Each row adds its text and its image at the same index, so the order of adds here fixes
		// the positions that refreshChooseShow passes to initSelecd.
		hintList.add(unlimited_hint);		
		hintimage.add(unlimited_hint_img);
		
		final RelativeLayout price_up_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_layout);
		final TextView price_up_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_hint);
		final ImageView price_up_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_img);//价格
		hintList.add(price_up_hint);		
		hintimage.add(price_up_img);
		
		final RelativeLayout price_down_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_layout);
		final TextView price_down_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint);
		final ImageView price_down_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint_img);//价格
		hintList.add(price_down_hint);		
		hintimage.add(price_down_hint_img);
		
		final RelativeLayout star_up_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_layout);
		final TextView star_up_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint);
		final ImageView star_up_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint_img);//级别
		hintList.add(star_up_hint);
		hintimage.add(star_up_hint_img);
		
		final RelativeLayout star_down_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_layout);
		final TextView star_down_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint);
		final ImageView star_down_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint_img);
		hintList.add(star_down_hint);
		hintimage.add(star_down_hint_img);
		// Marks the row matching the sort code already in the shared request, so an earlier choice
		// stays visible when the dialog is rebuilt.
		refreshChooseShow(hintList);
		View.OnClickListener ocl_pop =  new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each row writes its code and reloads the list, then re-marks rows from the
				// request before closing: price-up row +1, price-down -1, star-up +2, star-down
				// -2.
				switch (arg0.getId()) {
				case R.id.hotel_list_sort_popwind_unlimited_layout:
					// The default row sends +3 when the request carries both coordinates and +4
					// otherwise. refreshChooseShow maps either code, being neither ±1 nor ±2, back
					// to row 0.
					if(StringUtils.isNotBlank(request.getBdjd())&&StringUtils.isNotBlank(request.getBdwd())){
						hotelSorting("+3");
					}else{
						hotelSorting("+4");
					}
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;					
				case R.id.hotel_list_sort_popwind_price_up_layout:
					hotelSorting("+1");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_price_down_layout:
					hotelSorting("-1");
					refreshChooseShow(hintList);
					sortDialog.dismiss();					
					break;
				case R.id.hotel_list_sort_popwind_star_up_layout:
					hotelSorting("+2");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_down_layout:	
					hotelSorting("-2");
					refreshChooseShow(hintList);
					sortDialog.dismiss();					
					break;
				default:
					break;
				}
			}
		};
		unlimited_layout.setOnClickListener(ocl_pop);
		price_up_layout.setOnClickListener(ocl_pop);
		price_down_layout.setOnClickListener(ocl_pop);
		star_up_layout.setOnClickListener(ocl_pop);
		star_down_layout.setOnClickListener(ocl_pop);		
	}
	/**
	 * 设置选中的样式
	 * @param pos
	 */
	private void initSelecd(int pos,String titelview,List<TextView> hintList) {
		for (TextView view : hintList) {
			view.setTextColor(Color.BLACK);
		}
		for (int i = 0; i < hintimage.size(); i++) {
			hintimage.get(i).setVisibility(View.INVISIBLE);
		}
		hintList.get(pos).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
		SetViewUtils.setView(order, titelview);
		refreshChoose(0);
		hintimage.get(pos).setVisibility(View.VISIBLE);
	}
	/**
	 * 排序
	 * @param orderBy
	 * void
	 */
	private void hotelSorting(String orderBy){
		// The code is stored first so it is already in the shared request when the host's
		// refreshView runs. Hosts other than the two list activities get no reload; only the
		// request changes.
		request.setPxgz(orderBy);
		if (getActivity() instanceof HotelListActivity) {
			((HotelListActivity) getActivity()).refreshView(false,0);
		}else if (getActivity() instanceof HotelAgreementListActivity) {
			((HotelAgreementListActivity) getActivity()).refreshView(false,0);
		}
	}
	
	private void refreshChooseShow(List<TextView> hintList){
		// Any code outside ±1 and ±2, null included, falls through to row 0, whose title depends
		// on whether the cache's current request has both coordinates.
		if("+1".equals(request.getPxgz())) {
			initSelecd(1,getString(R.string.hotel_price_up),hintList);
		}else if ("-1".equals(request.getPxgz())) {
			initSelecd(2,getString(R.string.hotel_price_down),hintList);
		}else if ("+2".equals(request.getPxgz())) {
			initSelecd(3,getString(R.string.hotel_star_up),hintList);
		}else if ("-2".equals(request.getPxgz())) {
			initSelecd(4,getString(R.string.hotel_star_down),hintList);
		}else if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd())&&StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdjd())){
			initSelecd(0,getString(R.string.hotel_destance),hintList);
		}else{
			initSelecd(0,"推荐排序",hintList);
		}
	}
	
	public void refreshScreen(){
		// The same isNoConditions flag shows the flag image and picks the label to highlight: 1
		// for the filter label, 0 for the sort label. This needs the views bound by onCreateView.
		SetViewUtils.setVisible(sort_flag, request.isNoConditions());
		refreshChoose(request.isNoConditions()?1:0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_list_filter_fragment_order_layout:
			//排序
			sortDialog.showDialogBottom();
			break;
		case R.id.hotel_list_filter_fragment_screen_layout:
			//筛选
			Intent intent = new Intent(getActivity(),HotelScreenActivity.class);
			// MODEL 2 and request code 200 go with the launch. Because the activity's own
			// startActivityForResult is used, the result reaches the host activity's
			// onActivityResult, not this fragment's. Hosts of other types start nothing.
			intent.putExtra("MODEL", 2);
			if (getActivity() instanceof HotelListActivity) {
				getActivity().startActivityForResult(intent, 200);
			}else if (getActivity() instanceof HotelAgreementListActivity) {
				getActivity().startActivityForResult(intent, 200);
			}
			break;
		case R.id.hotel_list_filter_fragment_map_layout:
			//地图
			if (getActivity() instanceof HotelListActivity) {
				((HotelListActivity)getActivity()).jumpToMap();
			}else if (getActivity() instanceof HotelAgreementListActivity) {
				((HotelAgreementListActivity)getActivity()).jumpToMap();
			}
			break;

		default:
			break;
		}
	}


}
