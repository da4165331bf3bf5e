/*
 * Shows a country picker: Nationality rows from the local database, grouped into lettered sections
 * in a pinned-header list with a side index bar, plus a hot group built from hot flight cities.
 * initWidget loads the data once into allDatas and builds the sections, adapters and listeners.
 * Typing non-blank text swaps the sectioned list for a flat search list that doSearch fills from
 * allDatas. initslidBar maps each index letter to a list row through stringposit, and it must run
 * after the section adapter exists because it reads per-section counts from it.
 */
package cn.fenritor.android.commonly.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.NationalityListAdapter;
import cn.fenritor.android.commonly.adapter.NationalitySearchListAdapter;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.nationality_list_layout)
public class NationalityListActivity extends BaseActivity {
	
	@ViewInject(R.id.national_list_listview)
	private PinnedHeaderListView listview;
	private NationalityListAdapter nationalityListAdapter;
	@ViewInject(R.id.national_list_fragment_indexes_layout)
	private LinearLayout indexes_layout;
	@ViewInject(R.id.national_list_index)
	private TextView index_tv;
	@ViewInject(R.id.national_list_indexes)
	private ContactListSlidBar slidBar;
	@ViewInject(R.id.national_list_search_listview)
	private ListView searchListView;
	private NationalitySearchListAdapter searchListAdapter;
	@ViewInject(R.id.national_list_search_et)
	private ClearEditText search_et;
	/**
	 * Loaded once in initWidget; both the sections and doSearch draw from it in memory.
	 */
	private List<Nationality> allDatas;
	
	@Override
	public void initWidget() {
		allDatas = VeDbUtils.findAll(Nationality.class,null,"gjpyszm", false,1);
		// keys keeps group keys in first-seen order, and datasMap holds each group's items; "0" is
		// the key for the hot group.
		ArrayList<String> keys = new ArrayList<>();
		HashMap<String, List<Nationality>> datasMap = new HashMap<>();
		//热门城市
		List<CityContent> hotCitys = VeDbUtils.getFlightHotData(0);
		ArrayList<String> hotNames = new ArrayList<>();
		if(hotCitys!=null && !hotCitys.isEmpty()){
			ArrayList<Nationality> hotNation = new ArrayList<>();
			// Each hot city's gjmc is matched by a like search, and only the first hit is used. A
			// country already added by gjzw is skipped, so two cities in one country add it once.
			for (CityContent city : hotCitys) {
				if(city!=null && StringUtils.isNotBlank(city.getGjmc())){
					List<Nationality> nationalities = VeDbUtils.searchNationalByLike(city.getGjmc());
					if(nationalities!=null && !nationalities.isEmpty()){
						Nationality nationality = nationalities.get(0);
						if(nationality!=null && !hotNames.contains(nationality.getGjzw())){
							hotNation.add(nationality);
							hotNames.add(nationality.getGjzw());
						}
					}
				}
			}
			// A hand-built 中国 entry is put first in the hot group when no hot city produced it;
			// this happens only when the hot city list is non-empty.
			if(!hotNames.contains("中国")){
				Nationality china = new Nationality();
				china.setGjzw("中国");
				china.setGjezm("CN");
				hotNation.add(0, china);
			}
			if(!hotNation.isEmpty()){
				keys.add("0");
				datasMap.put("0", hotNation);
			}
		}
		if(allDatas!=null && !allDatas.isEmpty()){
			for (Nationality item : allDatas) {
				if(item!=null){
					// A new first letter opens an empty group; items then fill their group in
					// allDatas order.
					if(!keys.contains(item.getFirstLetter())){
						keys.add(item.getFirstLetter());
						datasMap.put(item.getFirstLetter(), new ArrayList<Nationality>());
					}
					List<Nationality> list = datasMap.get(item.getFirstLetter());
					if(list!=null){
						list.add(item);
					}
				}
			}
		}
		// Natural string order puts "0" before any letter key, so the hot group becomes the first
		// section.
		Collections.sort(keys);
		ArrayList<ContactGroupData> groupDatas = new ArrayList<ContactGroupData>();
		for (String key : keys) {
			// Blank keys produce no section.
			if(StringUtils.isNotBlank(key)){
				ContactGroupData item = new ContactGroupData(key, datasMap.get(key));
				groupDatas.add(item);
			}
		}
		nationalityListAdapter = new NationalityListAdapter(this, groupDatas, (Nationality) getIntent().getSerializableExtra("Nationality"));
		listview.setAdapter(nationalityListAdapter);
		initslidBar(keys, groupDatas);
		searchListAdapter = new NationalitySearchListAdapter(this);
		searchListView.setAdapter(searchListAdapter);
		search_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtils.isNotBlank(s.toString())){
					SetViewUtils.setVisible(searchListView, true);
					SetViewUtils.setVisible(indexes_layout, false);
					searchListAdapter.updateListView(doSearch(s.toString()));
				}else{
					SetViewUtils.setVisible(searchListView, false);
					SetViewUtils.setVisible(indexes_layout, true);
				}
			}
		});
		search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					search_et.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				} else {
					if(StringUtils.isBlank(search_et.getTextTrim())){
						search_et.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					}
				}
				
			}
		});
	}

	/**
	 * Matches gjzw as is; failing that, it tries gjpy, gjpyszm, gjyw, gjywsx and gjezm in that
	 * order, ignoring case, and the first field that matches supplies the match index. Index 0
	 * goes to result and any other index to secondResult, which is appended afterwards, with
	 * allDatas order kept inside each part. Example: keyword "ab" against "ABX" gives index 0 and
	 * ranks first; against "XAB" it gives 1 and ranks later.
	 */
	private List<Nationality> doSearch(String keywords) {
		List<Nationality> result = new ArrayList<Nationality>();
		if (allDatas != null && !allDatas.isEmpty()) {
			List<Nationality> secondResult = new ArrayList<Nationality>();
			// 以关键字开头的排在前面，其余匹配的排在后面
			for (Nationality item : allDatas) {
				if (item != null) {
					boolean isAdd = false;
					int index = item.getGjzw().indexOf(keywords);
					if (-1 != index) {
						isAdd = true;
					} else {
						if (StringUtils.isNotBlank(item.getGjpy()) && -1 != item.getGjpy().toUpperCase().indexOf(keywords.toUpperCase())) {
							isAdd = true;
							index = item.getGjpy().toUpperCase().indexOf(keywords.toUpperCase());
						} else if (StringUtils.isNotBlank(item.getGjpyszm()) && -1 != item.getGjpyszm().toUpperCase().indexOf(keywords.toUpperCase())) {
							isAdd = true;
							index = item.getGjpyszm().toUpperCase().indexOf(keywords.toUpperCase());
						}else if (StringUtils.isNotBlank(item.getGjyw()) && -1 != item.getGjyw().toUpperCase().indexOf(keywords.toUpperCase())) {
							isAdd = true;
							index = item.getGjyw().toUpperCase().indexOf(keywords.toUpperCase());
						}else if (StringUtils.isNotBlank(item.getGjywsx()) && -1 != item.getGjywsx().toUpperCase().indexOf(keywords.toUpperCase())) {
							isAdd = true;
							index = item.getGjywsx().toUpperCase().indexOf(keywords.toUpperCase());
						}else if (StringUtils.isNotBlank(item.getGjezm()) && -1 != item.getGjezm().toUpperCase().indexOf(keywords.toUpperCase())) {
							isAdd = true;
							index = item.getGjezm().toUpperCase().indexOf(keywords.toUpperCase());
						}
					}
					if(isAdd){
						if(index==0){
							result.add(item);
						}else{
							secondResult.add(item);
						}
					}
				}
			}
			if(secondResult!=null && !secondResult.isEmpty()){
				result.addAll(secondResult);
			}
		}
		return result;
	}

	/**
	 * The hot key "0" is labelled 热门 on the bar and always scrolls to row 0.
	 */
	private void initslidBar(ArrayList<String> indexs, ArrayList<ContactGroupData> contentGroupDatas) {
		if (indexs != null) {
			String[] keys = new String[indexs.size()];
			for (int i = 0; i < indexs.size(); i++) {
				if("0".equals(indexs.get(i))){
					keys[i] = "热门";
				}else{
					keys[i] = indexs.get(i);
				}
			}
			slidBar.refreshSlidBarData(keys);
		}
		slidBar.setTextView(index_tv);
		// Holds one entry per list row: a section's letter followed by one empty string per item,
		// so indexOf(letter) is the row where that section starts. Example: sections 0 with 3
		// items and A with 2 give [0, "", "", "", A, "", ""], so touching A selects row 4.
		stringposit = new ArrayList<String>();
		for (int i = 0; i < contentGroupDatas.size(); i++) {
			ContactGroupData groupData = contentGroupDatas.get(i);
			String letter = groupData.getLetter();
			stringposit.add(letter);
			int countForSection = nationalityListAdapter.getCountForSection(i);
			for (int j = 0; j < countForSection; j++) {
				String k = "";
				stringposit.add(k);
			}
		}
		slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if("热门".equals(s)){
					listview.setSelection(0);
				}else{					
					listview.setSelection(stringposit.indexOf(s));
				}
			}
		});
	}

	ArrayList<String> stringposit;
}
