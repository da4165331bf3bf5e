/*
 * Shows travel destinations from a recommended-destination search: a list of destination
 * classifications, domestic destinations grouped under pinyin initials in a pinned-header list
 * with a letter side bar, and a grid for a non-domestic classification. After the views are
 * injected, onViewCreated builds the request and initWidth sets up the adapters and sends it. On a
 * successful reply, loadData groups the domestic entries into map, initSlidBar turns that map into
 * labelled sections and the side-bar index, and the classification list is filled. refreshView,
 * called from outside, switches between the domestic panel and the grid using the stored reply.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelDestinationRecommendAdapter;
import cn.fenritor.android.travel.adapter.TravelInternationalDestinationAdapter;
import cn.fenritor.android.travel.adapter.TravelKeyCountryAdapter;
import cn.fenritor.android.travel.entity.DestinationClassification;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelSearchCommendDestinationRequest;
import cn.fenritor.android.travel.response.TravelSearchCommendDestinationResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelKeySearchFragment extends BaseFragment{
	/**
	 * Last parsed reply; refreshView reads classifications from it, so a request must have
	 * completed before that is called.
	 */
	TravelSearchCommendDestinationResponse destinationResponse;
	TravelSearchCommendDestinationRequest destinationRequest;
	TravelKeyCountryAdapter countryAdapter;
	TravelDestinationRecommendAdapter destinationRecommendAdapter;
	TravelInternationalDestinationAdapter internationalDestinationAdapter;
	@ViewInject(R.id.travel_key_search_lv)
	ListView country_listView;
	@ViewInject(R.id.travel_key_search_list_view)
	PinnedHeaderListView listView;
	@ViewInject(R.id.domestic_label_view)
	LinearLayout domestic_linearl;
	@ViewInject(R.id.no_domestic_label_view)
	LinearLayout no_domestic_linearl;
	@ViewInject(R.id.no_domestic_label_gridview)
	ScrollViewForGridView gridView;
	@ViewInject(R.id.travel_key_search_index)
	TextView index_tv;
	@ViewInject(R.id.travel_key_search_slidrbar)
	ContactListSlidBar slidBar;
	
	/**
	 * Domestic destinations keyed by the uppercased first pinyin letter of their name; loadData
	 * replaces it with a new map on each call.
	 */
	HashMap<String, ArrayList<HotDestinationRecommend>> map=null;
	/**
	 * Destination list of the classification named 国内 in the reply; it stays null, or keeps an
	 * earlier value, when no classification has that name.
	 */
	ArrayList<HotDestinationRecommend> domesticDatas=null;
	ArrayList<HotDestinationData> hotDestinationDatas;
	/**
	 * Side-bar labels, each followed by an empty string, used to turn a touched label into a list
	 * position.
	 */
	ArrayList<String> stringposit;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_key_search_fragment, container, false);
		// Binds the @ViewInject fields to views in the inflated layout; they are null until this
		// runs.
		x.view().inject(TravelKeySearchFragment.this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		destinationRequest = new TravelSearchCommendDestinationRequest();
		// The count is set to the largest int value rather than to a page size.
		destinationRequest.setCount(Integer.MAX_VALUE);
		initWidth();
	}
	
	private void initWidth() {
		countryAdapter = new TravelKeyCountryAdapter(getActivity());
		country_listView.setAdapter(countryAdapter);
		getHotDestination();
		destinationRecommendAdapter = new TravelDestinationRecommendAdapter(getActivity());
		listView.setAdapter(destinationRecommendAdapter);
		internationalDestinationAdapter = new TravelInternationalDestinationAdapter(getActivity());
		gridView.setAdapter(internationalDestinationAdapter);
	}
	
	private void getHotDestination() {
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchCommendDestination(destinationRequest.toXML()), 
				new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				destinationResponse = PraseUtils.parseJson(json, TravelSearchCommendDestinationResponse.class);
				// On success the domestic sections are built first, then the first classification
				// is flagged as chosen before the whole classification list goes to the country
				// adapter.
				if(destinationResponse.isSuccess()) {
					loadData();
					destinationResponse.getMddfljh().get(0).setChoose(true);
					countryAdapter.refreshData(destinationResponse.getMddfljh());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	/**
	 * One entry per side-bar label in display order; initSlidBar always puts the 热门 label at index
	 * 0.
	 */
	String destinationLabels[]=null;
	private void initSlidBar() {
		Set<String> keySet = map.keySet();  
		 Iterator<String> it = keySet.iterator();  
		 ArrayList<String> list =new ArrayList<String>();
		 while (it.hasNext()) {  
			 String temp = it.next();
		     list.add(temp);
		 }  
		 // Keys are sorted in natural String order and then 热门 is put in front, so keys {S, B}
		 // become [热门, B, S].
		 Collections.sort(list); 
		 list.add(0,"热门");
		 //参数一是侧边栏中的字母标签，参数二是该字母下的目的地列表
		 destinationLabels = new String[list.size()];
		 hotDestinationDatas = new ArrayList<HotDestinationData>();
		 for (int i = 0; i < list.size(); i++) {
			 destinationLabels[i] = list.get(i);
			 String label = list.get(i);
			 HotDestinationData hotDestinationData;
			 // The first section holds what TravelLogic.interceptHotDestinationData returns for
			 // 12, false and the whole domestic list; each later section holds the map's list for
			 // its letter.
			 if(i==0){
				hotDestinationData = new HotDestinationData(label,TravelLogic.interceptHotDestinationData(12,false,domesticDatas));
			 }else{
				 hotDestinationData = new HotDestinationData(label,map.get(label));
			 }
			 hotDestinationDatas.add(hotDestinationData);
		 }
		 
		 slidBar.refreshSlidBarData(destinationLabels);
		 slidBar.setTextView(index_tv);
		 stringposit=new ArrayList<String>();  
		 // The length check holds for every i in this loop, so each label is followed by an empty
		 // string and label i sits at position 2*i: [热门, B, S] gives [热门, "", B, "", S, ""].
		 for (int i = 0; i < destinationLabels.length; i++) {  
		      stringposit.add(destinationLabels[i]);  
		      if(i!=destinationLabels.length)
		      stringposit.add("");
		 }  
		 slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {  
			 @Override  
			 public void onTouchingLetterChanged(String s) { 
			    // In that example, touching B finds index 2 and selects list position 2; a label
			    // not in the list gives -1.
			    int i=stringposit.indexOf(s); 
			    listView.setSelection(i);
			 }
		});   
		 destinationRecommendAdapter.refreshData(hotDestinationDatas);
	}
	
	private void loadData() {
		map = new HashMap<String, ArrayList<HotDestinationRecommend>>();
		// The loop does not stop at the first match, so if several classifications are named 国内,
		// the last one's list is used.
		for (int i = 0; i < destinationResponse.getMddfljh().size(); i++) {
			if("国内".equals(destinationResponse.getMddfljh().get(i).getFlmc())){
				domesticDatas = destinationResponse.getMddfljh().get(i).getRmmddjh();
			}
		}
		// Without a domestic list, no sections or side bar are built and map stays empty.
		if (domesticDatas == null) return;
		for (int i = 0; i < domesticDatas.size(); i++) {
			HotDestinationRecommend hotDestinationRecommend = domesticDatas.get(i);
			String firstPinyin = PinYinUtil.getPinYin(hotDestinationRecommend.getRmmc());
			 // Only the first character of the pinyin is kept, uppercased: a name whose pinyin is
			 // beijing is filed under B.
			 String pinyinElement = firstPinyin.substring(0, 1).toUpperCase();
			 ArrayList<HotDestinationRecommend> postList = map.get(pinyinElement); 
	         if (postList == null) {  
	        	 postList = new ArrayList<HotDestinationRecommend>();  
	        	 postList.add(hotDestinationRecommend);  
	         } else {  
	        	 postList.add(hotDestinationRecommend);  
	         } 
	         // When the list already exists, put stores the same list object again, so entries
	         // under each letter keep the order of the reply.
	         map.put(pinyinElement, postList);  
		}
		initSlidBar();
	}
	
	/**
	 * postion indexes the reply's classification list and is read only in the non-domestic branch;
	 * the domestic panel keeps whatever sections loadData built.
	 */
	public void refreshView(boolean isDomestic,int postion){
		if(isDomestic){
			SetViewUtils.setVisible(domestic_linearl, true);
			SetViewUtils.setVisible(no_domestic_linearl, false);
		}else{
			SetViewUtils.setVisible(no_domestic_linearl, true);
			SetViewUtils.setVisible(domestic_linearl, false);
			// The grid shows that classification's destination list.
			internationalDestinationAdapter.refreshData(destinationResponse.getMddfljh().get(postion).getRmmddjh());
		}
		
	}
}
