/*
 * Lets the user pick a hotel search keyword, either from a district list for the destination city
 * or from landmark (POI) results looked up as they type. Setup builds the search box in the title
 * bar, wires the district and POI adapters, then shows cached district data or fetches it. Typing
 * two or more characters switches to the POI list and starts a lookup through one shared request
 * object, whose keyword also lets replies for older keywords be discarded. Clearing the box
 * switches back to districts. Tapping submit returns the trimmed text to the caller with result
 * code 100 and closes.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.HotelPOIAdapter;
import cn.fenritor.android.hotel.adapter.HotelSearchAdminisFragmentAdapter;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.DistrictResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_key_word_layout)
public class HotelKeyWordActivity extends BaseActivity{

	@ViewInject(R.id.hotel_key_word_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_key_word_contenterror_layout)
	private ContentErrorLayout contenterror_layout;
	@ViewInject(R.id.hotel_key_word_data_layout)
	private RelativeLayout data_layout;
	@ViewInject(R.id.hotel_key_word_district_listview)
	private PullToRefreshExpandableListView district_listview;
	private HotelSearchAdminisFragmentAdapter adapter;
	@ViewInject(R.id.hotel_key_word_poi_listview)
	private ListView poi_listview;
	private HotelPOIAdapter poiAdapter;
	ClearEditText poiSearch;
	/**
	 * One request object is reused for every POI lookup. Its city and type are set once in
	 * initTopView, and only the keyword changes, so it holds the most recent keyword of two or
	 * more characters.
	 */
	private GetNearPlaceRequest poiSearchRequest = new GetNearPlaceRequest();
	
	@Override
	public void initWidget() {
		// initTopView runs first because it creates poiSearch and fills the request's city and
		// type before any lookup can start.
		initTopView();
		adapter = new HotelSearchAdminisFragmentAdapter(this, null, district_listview);
		district_listview.getRefreshableView().setAdapter(adapter);
		district_listview.getRefreshableView().setGroupIndicator(null);
		district_listview.getRefreshableView().setDivider(null);
		contenterror_layout.init(data_layout, 1);
		poiAdapter = new HotelPOIAdapter(this);
		poi_listview.setAdapter(poiAdapter);
		refreshView();
	}
	
	/**
	 * The district list cached in HotelCache is used when it has entries, so the network request
	 * runs only when the cache is null or empty. A fetch that returns an empty list is not cached,
	 * so the next open fetches again.
	 */
	private void refreshView(){
		ArrayList<BaseDataKeyWord> datas = HotelCache.getInstance().getDistrictData();
		if(datas==null||datas.isEmpty()){
			getDistrictData();
		}else{
			adapter.updateData(datas);
		}
	}
	
	private void initTopView(){
		poiSearchRequest.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
		poiSearchRequest.setYwlx("3");
		View v = View.inflate(HotelKeyWordActivity.this, R.layout.key_word_top_search, null);
		poiSearch = (ClearEditText) v.findViewById(R.id.key_word_search_et);
		final TextView searchSubmit = (TextView) v.findViewById(R.id.key_word_search_submit);
		topview.addTitleView(v);
		poiSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// A single character does nothing and leaves the current list and keyword as they
				// are. For example, deleting "abc" down to "a" keeps showing the results last
				// fetched, with "ab" still as the request keyword.
				if(s.length()>1){
					poiSearchRequest.setGjz(s.toString());
					// Every qualifying keystroke starts a new lookup; only the answer for the
					// latest keyword fills the list.
					refreshShow(2);
				}else if(s.length()==0){
					// Clearing the box hides any failure message from an earlier lookup before
					// returning to the district list.
					contenterror_layout.setSuccessViewShow();
					refreshShow(1);
				}
			}
		});
		// The box starts with the static search icon; refreshShow swaps in the loading animation
		// while a lookup is pending.
		refreshSearchDrawable(R.mipmap.icon_search);
		searchSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
		        // This returns the trimmed box text as typed, even if it is one character or
		        // empty, rather than the request keyword.
		        intent.putExtra("SEARCH_KEY", poiSearch.getTextTrim());
		        setResult(100, intent);
		        finish();
			}
		});
	}
	
	private void getDistrictData(){
		// The loading image stays up until the callback replaces it with the data or a failure
		// view.
		contenterror_layout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
		HotelKeyWordLogic.getDistrictData(HotelKeyWordActivity.this, HotelCache.getInstance().getCacheSearch().getDesCityId(), new DataCallBack() {
			@Override
			public void execute(String json) {
				contenterror_layout.setSuccessViewShow();
				DistrictResponse dre = PraseUtils.parseJson(json, DistrictResponse.class);
				// Only a successful, non-empty list is cached and shown. An empty list shows the
				// no-data view, and a failed response shows the service error together with
				// dre.getRtp().
				if(dre.isSuccess()){
					ArrayList<BaseDataKeyWord> datas = dre.getAllDatas();
					if(!datas.isEmpty()){
						HotelCache.getInstance().setDistrictData(datas);
						adapter.updateData(datas);
					}else{
						contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据!");
					}
				}else{
					contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),dre.getRtp());
				}
			}
		});
	}
	
	private void refreshSearchDrawable(int resDrable){
		Drawable nav_up=getResources().getDrawable(resDrable);
		// setCompoundDrawables does not size the drawable itself, so its bounds are set to its
		// minimum size first; without them the icon would have empty bounds and not draw.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		poiSearch.setCompoundDrawables(nav_up, null, null, null);
	}
	/**
	 * 1行政区;2POI;
	 * @param model
	 */
	public void refreshShow(int model){
		// Mode 1 shows only the district list and mode 2 only the POI list; any other value hides
		// both.
		SetViewUtils.setVisible(district_listview, 1==model);
		SetViewUtils.setVisible(poi_listview, 2==model);
		if(2==model){
			refreshSearchDrawable(R.drawable.search_loading_anim);
			// The drawable just set sits at index 0, the left slot, and is cast to
			// AnimationDrawable, so the resource passed above must be an animation.
			final AnimationDrawable animationDrawable =(AnimationDrawable) poiSearch.getCompoundDrawables()[0];
			animationDrawable.start();
			contenterror_layout.setSuccessViewShow();
			// The keyword is captured per request so each callback can tell whether a newer one
			// was typed meanwhile. For example, a reply for "ab" that arrives after "abc" was
			// typed finds "ab" unequal to "abc" and returns without touching the list.
			final String keyword = poiSearchRequest.getGjz();
			HotelLogic.getNearPlace(this, poiSearchRequest, new HotelInter.LocationCallBack() {
				@Override
				public void requestSuccess(BaseResponse baseResponse) {
					// The animation is stopped before the staleness check, so every reply stops
					// the animation of its own request, but only the reply for the latest keyword
					// restores the search icon.
					animationDrawable.stop();
					if(keyword==null||!keyword.equals(poiSearchRequest.getGjz())){
						return;
					}
					refreshSearchDrawable(R.mipmap.icon_search);
					// A response of another type only restores the icon and leaves the list and
					// views unchanged.
					if(baseResponse instanceof GetNearPlaceResponse){
						GetNearPlaceResponse response = (GetNearPlaceResponse)baseResponse;
						if(response.getDzjh()==null||response.getDzjh().isEmpty()){
							// The adapter is emptied first so old results do not stay under the
							// no-result message, which quotes the current keyword.
							poiAdapter.refresh(new ArrayList());
							contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, "很抱歉未找到您输入的地标["+poiSearchRequest.getGjz()+"]，请输入其他关键地标，比如，"
									+ "小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
						}else{
							poiAdapter.refresh(response.formatData(),poiSearch.getTextTrim());
						}
					}
				}
				
				@Override
				public void requestFail() {
					animationDrawable.stop();
					if(keyword==null||!keyword.equals(poiSearchRequest.getGjz())){
						return;
					}
					refreshSearchDrawable(R.mipmap.icon_search);
					// A failed request shows the network error view in place of the list.
					contenterror_layout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, getResources().getString(R.string.interneterror));
				}

				@Override
				public void loading() {
				}
			});
		}
	}
}
