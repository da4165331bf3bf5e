/*
 * City picker list shown inside CityListActivity. It reads model, type and flag from the activity,
 * and the current, departure and check-in cities from intent extras. It builds letter-grouped city
 * data through CityListLogic and shows it in a pinned-header list with a letter side bar. Typing
 * in the search box swaps to a search list that queries per model. When type is 1, tapped cities
 * are collected into choosedCityList up to a maximum and shown in a grid. With flag 1 and a
 * departure city, the hot group is replaced by hot destinations, taken from a cache or fetched and
 * filtered by gngj.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.adapter.CityInfoChooseListGroupAdapter;
import cn.fenritor.android.commonly.adapter.CityInfoListGroupAdapter;
import cn.fenritor.android.commonly.adapter.CitySearchListAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.GetHotCityRequest;
import cn.fenritor.android.commonly.response.HotCityResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CityInfoListFragment extends BaseFragment {
	/**
	 * Ordered groups, each with a letter header. Their order drives the side bar labels and
	 * stringposit.
	 */
	private List<CityContentGroupData> cityContentGroupDatas;
	@ViewInject(R.id.city_infolist_fragment_lv)PinnedHeaderListView fragment_lv;
	@ViewInject(R.id.contact_list_fragment_index)TextView indextv;
	@ViewInject(R.id.city_infolist_fragment_sidrbar)ContactListSlidBar slidBar;
	@ViewInject(R.id.city_infolist_fragment_lv_real)LinearLayout lv_real;
	@ViewInject(R.id.city_infolist_fragment_search_lv)ListView search_lv;
	private int model;
	private int type;
	private int flag;
	private CityInfoListGroupAdapter grpupadapter;
	private CitySearchListAdapter searchAdapter;
	/**
	 * Flat mirror of the list rows: each group's letter followed by one blank entry per row in
	 * that group. A letter's index therefore equals its header's list position.
	 */
	private List<String>stringposit;
	private  View allview;
	/**
	 * Defaults to 1 and becomes 0 when the current city's gngj is "0". It is passed to adapters
	 * and compared as a string in searches and hot-city filtering.
	 */
	public int gngj=1;
	@ViewInject(R.id.city_infolist_fragment_search_edit)ClearEditText search_edit;
	@ViewInject(R.id.city_infolist_fragment_search_tv)TextView fragment_search_tv;
	@ViewInject(R.id.city_infolist_fragment_search_edit_lineral)LinearLayout edit_lineral;
	@ViewInject(R.id.city_infolist_fragment_chooosecitys)ScrollViewForGridView chooosecitys_gridview;
	@ViewInject(R.id.city_infolist_fragment_lv_real_contenterrorlayout)ContentErrorLayout contenterrorlayout;
    private CityInfoChooseListGroupAdapter chooseListGroupAdapter;
	/**
	 * Only created when type is 1; otherwise it stays null.
	 */
	private ArrayList<CityContent> choosedCityList;
	private int maxcanchoosecitys;

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.cityinfolistfragment_layout, container, false);
		// Injection must happen before onViewCreated touches the annotated views.
		x.view().inject(this,allview);
		return allview;
	}

	@ViewInject(value = R.id.city_select_note_tv) TextView note_tv;
	@ViewInject(value = R.id.city_hasselect_title_tv) TextView hasselect_title_tv;
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		// The host must be CityListActivity.
		model = ((CityListActivity)getActivity()).model;
		type = ((CityListActivity)getActivity()).type;
		flag = ((CityListActivity)getActivity()).flag;
		// The launching intent must carry extras, since getExtras() is dereferenced directly.
		currentCity = (CityContent) getActivity().getIntent().getExtras().get("CURRENT_CITY");
		cf_city = (CityContent) getActivity().getIntent().getExtras().get("CF_CITY");
		mCityList = (ArrayList<CityContent>) getActivity().getIntent().getExtras().get("CHECK_IN_CITY_DATA");
		if(type==1){
			note_tv.setVisibility(View.VISIBLE);
			hasselect_title_tv.setVisibility(View.VISIBLE);
			// This local shadows the field. A null or empty extra is replaced by a new list so
			// chooseinterface can add to it. The limit defaults to 10 when the extra is absent.
			ArrayList<CityContent>	choosedCityList = (ArrayList<CityContent>) getActivity().getIntent().getExtras().get("CURRENT_CITYS");
			maxcanchoosecitys = getActivity().getIntent().getExtras().getInt("MAXCANCHOOSECITYS",10);
			if(choosedCityList==null||choosedCityList.isEmpty())
				this.choosedCityList = new ArrayList<>();
			else
				this.choosedCityList = choosedCityList;
		}
		// Only models 0, 4 and 2 look at the current city's gngj. A value of "0" switches gngj to
		// 0 and changes the activity's title buttons.
		if((model==0||model==4||model==2)&&currentCity!=null){
			String gngj = currentCity.getGngj();
			if("0".equals(gngj)){
				this.gngj = 0;
				((CityListActivity)getActivity()).topview.setTitleLeftAndRightDefaultButton(1);
			}
		}
		if(model==1){
			fragment_search_tv.setHint("北京/bj/beijing");
			search_edit.setHint("北京/bj/beijing");
		}else if(model==2||model==6||model==7||model==8||model==9){
			search_edit.setHint("北京/bj/beijing");
			fragment_search_tv.setHint("北京/bj/beijing");
		}
		// Called after model, type, gngj and choosedCityList are set, because initData reads all
		// of them.
		initData();

		edit_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the placeholder row, shows the real edit box, focuses it and toggles the
				// soft keyboard.
				edit_lineral.setVisibility(View.GONE);
				search_edit.setVisibility(View.VISIBLE);
				search_edit.setFocusable(true);
				search_edit.setFocusableInTouchMode(true);
				search_edit.requestFocus();
				search_edit.findFocus();
				InputMethodManager inputManager =
						(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
				LogUtils.e("onTextChanged",arg0.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {

			}

			@Override
			public void afterTextChanged(Editable ed) {
				LogUtils.e("afterTextChanged",ed.toString());
				// Every edit re-evaluates whether the grouped list or the search list is shown.
				setEditViewShow( ed);
		   }
		});
		super.onViewCreated(view, savedInstanceState);
	}

    /**
     * Membership is by city code. Returns false for a null city or an empty or missing choice
     * list.
     */
    private boolean booleanContainCityConntent(CityContent cityContent){
	   if(choosedCityList==null||choosedCityList.isEmpty()||cityContent==null){
		   return false;
	   }else {
		   for (int i = 0; i < choosedCityList.size(); i++) {
			   CityContent cityContent1 = choosedCityList.get(i);
			   if(cityContent1.getCityCode().equals(cityContent.getCityCode())){
				   return true;
			   }
		   }
		   return false;
	   }
    }
	/**
	 * Ignores cities already chosen and adds new ones until maxcanchoosecitys is reached; with a
	 * limit of 10 and ten chosen, it toasts instead. It relies on choosedCityList and
	 * chooseListGroupAdapter, which exist only when type is 1.
	 */
	CommmonCityChooseInter chooseinterface = new CommmonCityChooseInter() {
		@Override
		public void choosedCityContent(CityContent cityContent) {
		  boolean booleanContainCityConntent = booleanContainCityConntent(cityContent);
			if(!booleanContainCityConntent){
				if(choosedCityList.size()<maxcanchoosecitys){
					choosedCityList.add(cityContent);
					chooseListGroupAdapter.updateCityContents(choosedCityList);
				}else {
					ToastUtils.Toast_default("当前最多可选"+maxcanchoosecitys+"个城市");
				}
			}
		}
	};


	public void initData() {
		if(type==1){
			chooseListGroupAdapter = new CityInfoChooseListGroupAdapter(getActivity(),choosedCityList,model,type);
			chooosecitys_gridview.setAdapter(chooseListGroupAdapter);
		}

		// Model 3 groups the cities passed in CHECK_IN_CITY_DATA rather than the standard data.
		if (model ==3) {
			cityContentGroupDatas = CityListLogic.initCheckData(gngj,model,mCityList);
		}else{

			cityContentGroupDatas = CityListLogic.initCityData(gngj,model);
			if(flag==1&&cf_city!=null&&(model ==0||model ==4)) {
				if (cityContentGroupDatas != null && !cityContentGroupDatas.isEmpty()) {
					// Iterates backwards so removing a group does not skip the one after it.
					for (int i = cityContentGroupDatas.size() - 1; i >= 0; i--) {
						CityContentGroupData groupData = cityContentGroupDatas.get(i);
						String letter = groupData.getLetter();
						if ("热门".equals(letter)) {
							cityContentGroupDatas.remove(groupData);
						}
					}
				}
				// Reuses cached hot cities if already loaded; otherwise requests them for the
				// departure city's code.
				if(hotddcontents!=null&&!hotddcontents.isEmpty()){

					CityContentGroupData groupdata = getddHotGroupByGngj();
					if(groupdata!=null){
						boolean findHistoty = isFindHistoty();
						if(findHistoty){
							// The hot group goes to position 2 when any group is labelled "历史",
							// otherwise to position 1.
							cityContentGroupDatas.add(2,groupdata);
						}else {
							cityContentGroupDatas.add(1,groupdata);
						}
						grpupadapter.updateData(cityContentGroupDatas);
					}

				}else {
					GetHotCityRequest hotcityRequest = new GetHotCityRequest();
					hotcityRequest.setCfcs(cf_city.getCityCode());
					RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
					RequestLogic.startNetWork(requestForJson.getHotCity(hotcityRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							// Each airport result is converted to a hot city, then to a
							// CityContent, and appended to hotddcontents so later initData calls
							// can reuse it.
							HotCityResponse parseJson = PraseUtils.parseJson(json, HotCityResponse.class);
							if(parseJson.isSuccess()) {
								ArrayList<HotAirportCityRes> acts = parseJson.getActs();
								if(acts!=null&&!acts.isEmpty()){
									ArrayList<FlightHotCity>hotcitylist = new ArrayList<FlightHotCity>() ;
									for (int i = 0; i < acts.size(); i++) {
										HotAirportCityRes airportCity = acts.get(i);
										hotcitylist.add(airportCity.changeToHot());
									}
									if(!hotcitylist.isEmpty()){
										for (int i = 0; i < hotcitylist.size(); i++) {
											FlightHotCity city = hotcitylist.get(i);
											CityContent changeTo = hotcitylist.get(i).changeTo();
											hotddcontents.add(changeTo);
										}
										// After inserting, both the adapter and the side bar are
										// refreshed so letters and positions include the new
										// group.
										CityContentGroupData groupData =	getddHotGroupByGngj();
											if(groupData!=null) {
												boolean findHistoty = isFindHistoty();
												if (findHistoty) {
													cityContentGroupDatas.add(2, groupData);
												} else {
													cityContentGroupDatas.add(1, groupData);
												}
												grpupadapter.updateData(cityContentGroupDatas);
												initslidBar();

										}
									}
								}

							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

						}
					});

				}
			}

		}

		// Built from the current groups, gngj and chooseinterface. Taps in the grouped list feed
		// the same selection logic as the search list.
		grpupadapter = new CityInfoListGroupAdapter(getActivity(), cityContentGroupDatas, model, currentCity,type,chooseinterface,gngj);
		fragment_lv.setAdapter(grpupadapter);
		initslidBar();
		initSearchlvView();
	}

	/**
	 * Keeps hot cities whose gngj equals the current gngj as a string; with gngj 0 only entries
	 * marked "0" are kept. Returns null when none match, so callers skip the insertion.
	 */
	public CityContentGroupData getddHotGroupByGngj() {
		List<CityContent> hotcitycontent = new ArrayList<>();
		for (int i = 0; i < hotddcontents.size(); i++) {
			CityContent cityContent = hotddcontents.get(i);
			if(String.valueOf(gngj).equals(cityContent.getGngj())){
				hotcitycontent.add(cityContent);
			}
		}
		if(!hotcitycontent.isEmpty()){
			CityContentGroupData groupData = new CityContentGroupData("热门",hotcitycontent);
			return groupData;
		}
		return null;
	}

	private boolean isFindHistoty(){
		if(cityContentGroupDatas!=null&&!cityContentGroupDatas.isEmpty()){
			for (int i = 0; i < cityContentGroupDatas.size(); i++) {
				String letter = cityContentGroupDatas.get(i).getLetter();
				if("历史".equals(letter)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 根据分组的头字符获取其第一次出现该字符的位置
	 */
	private void initslidBar() {
		// The side bar is only refreshed when groups exist.
		String[] city_areas = null;
		if (cityContentGroupDatas!=null&&!cityContentGroupDatas.isEmpty()){
			city_areas = new String[cityContentGroupDatas.size()];
			for(int i=0;i<cityContentGroupDatas.size();i++){
				String letter = cityContentGroupDatas.get(i).getLetter();
				city_areas[i] = letter;
			}
		}
		if(city_areas!=null){
			slidBar.refreshSlidBarData(city_areas);
		}
		slidBar.setTextView(indextv);
	    stringposit = new ArrayList<>();
		for (int i = 0; i < cityContentGroupDatas.size(); i++) {
			CityContentGroupData groupData = cityContentGroupDatas.get(i);
			String letter = groupData.getLetter();
			stringposit.add(letter);
			// For groups 热门 with 3 rows and A with 2 rows, the result is [热门,"","","",A,"",""].
			// Touching A then selects position 4, its header.
			int countForSection = grpupadapter.getCountForSection(i);
			for (int j = 0; j < countForSection; j++) {
				String k ="";
				stringposit.add(k);
			}
		}

		slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// indexOf returns the first match, which is the header entry for that letter.
				int i = stringposit.indexOf(s);
				fragment_lv.setSelection(i);
			}
		});
	}
	private void initSearchlvView() {
		searchAdapter = new CitySearchListAdapter(getActivity(), model, type, chooseinterface,gngj);
		search_lv.setAdapter(searchAdapter);
		// Applies whatever text the edit box already holds, so the correct list is visible from
		// the start.
		setEditViewShow( search_edit.getEditableText());
	}
	private CityContent cf_city;
	private CityContent currentCity;
	private ArrayList<CityContent> mCityList;
	/**
	 * Cache of hot destination cities across initData calls.
	 */
	List<CityContent>hotddcontents = new ArrayList<>();
	/**
	 * Blank or whitespace-only text shows the grouped list. Other text shows search results:
	 * flight cities by gngj for models 0 and 4, train cities for 1, hotel cities with a
	 * model-specific value for 2 and 6 to 9, and filtered check-in cities for 3. Other models show
	 * the search list without refreshing it.
	 */
	private void setEditViewShow(Editable ed) {
		if (StringUtils.isNotBlank(ed.toString())) {
			lv_real.setVisibility(View.GONE);
			search_lv.setVisibility(View.VISIBLE);
			if (model == 0 ||model == 4) {
				searchAdapter.refreshView(VeDbUtils.searchFlightCityBylike(ed.toString(),""+gngj),ed.toString());
			} else if (model == 1) {
				List<CityContent> pt = VeDbUtils.searchTrainCityBylike(ed.toString());
				searchAdapter.refreshView(pt,ed.toString());
			}else if (model == 2||model == 6||model == 7||model == 8 ||model == 9) {
				List<CityContent> pt =VeDbUtils.searchHotelCityBylike(ed.toString(),CityListLogic.getCityListCplx(model),""+gngj);

				searchAdapter.refreshView(pt,ed.toString());
			}else if (model ==3) {
				List<CityContent> pt = CityListLogic.searchData(mCityList, ed.toString());
				searchAdapter.refreshView(pt,ed.toString());
			}
		} else {
			lv_real.setVisibility(View.VISIBLE);
			search_lv.setVisibility(View.GONE);
		}
	}


	/**
	 * Returns the shared list itself, which is null unless type is 1.
	 */
	public ArrayList<CityContent> getChoosedCityList() {
		return choosedCityList;
	}


}
