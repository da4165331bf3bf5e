/*
 * Lists theme types, each with selectable themes, taken from the cached basic-data response. On
 * view creation the themes are copied into a list, and initData ticks those whose code appears in
 * TravelCache.ztbh before the adapter shows them. cacheThemeNumber does the reverse: it writes the
 * ticked codes and names back to the cache as comma-joined strings. onResume asks one host
 * activity type to refresh its bottom view, only on the first resume.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.adapter.TravelAllThemeAdapter;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAllThemeFragment extends BaseFragment {
    TravelGetTripBasicDataResponse response;
    TravelAllThemeAdapter adapter;
    @ViewInject(R.id.travel_all_theme_listview)
	ListViewForScrollView listView;
    /**
     * Cleared before each refill, so building the view again does not add the themes twice.
     */
    ArrayList<ThemeType> themes=new ArrayList<ThemeType>();
   //仅首次显示时刷新底部视图
    boolean isFirst=true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.travel_all_theme_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		adapter=new TravelAllThemeAdapter(getActivity());
		listView.setAdapter(adapter);
		if(TravelCache.getInstance().travelRouteScreenResponse!=null){
			  response=TravelCache.getInstance().travelRouteScreenResponse;
			  if(response.getZtlxjh()!=null){
				  themes.clear();
				  themes.addAll(response.getZtlxjh());
				  // Selection flags are restored before the adapter gets the list, so the first
				  // draw already shows them.
				  initData();
				  adapter.refreshData(themes);
			  }
			
		}
		super.onViewCreated(view, savedInstanceState);
	}
	
		   @Override
		    public void onResume() {
			   super.onResume();
			   // Also hosted by TravelRouteScreenActivity, which has no bottom view to refresh.
			   if(isFirst && getActivity() instanceof MemberCentAllThemeActivity){
				   isFirst=false;
				   ((MemberCentAllThemeActivity)getActivity()).refreshBottomView();
			   }
			}
		   
		  /**
		   * Puts a "全部" entry, carrying the type's code, at the front of each type's list unless
		   * the first entry is already "全部". Running it again adds nothing. The lists change in
		   * place and the same list is returned. Each type's list must be non-null and non-empty,
		   * because get(0) is read.
		   */
		  private ArrayList<ThemeType> addAllTheme(ArrayList<ThemeType> themeTypes){
			  if(themeTypes!=null){
				  for(int i=0;i<themeTypes.size();i++){
					  ThemeType theme=themeTypes.get(i);
					  ArrayList<HotTheme> themes=theme.getZtjh();
					  HotTheme hotTheme=new HotTheme();
					 if(!"全部".equals(themeTypes.get(i).getZtjh().get(0).getZtmc())){
						  hotTheme.setZtmc("全部");
						  hotTheme.setZtbh(theme.getZtlxbh());
						  themes.add(0, hotTheme);  
					  }
				  }
			  }
			  return themeTypes;
		  }
		  
		  
		  /**
		   * Example: ticked themes with codes A and B give ztbh "A,B" and the matching names in
		   * ztmc; the last comma is cut off by the substring. With nothing ticked both become
		   * empty strings. It reads the adapter's list rather than the themes field, and a null
		   * list leaves the cache unchanged.
		   */
		  public void cacheThemeNumber(){
			    StringBuffer themeNumStr=new StringBuffer();
			    StringBuffer themeNameStr=new StringBuffer();
			    int number=0;
				ArrayList<ThemeType> themes=adapter.getList();
				if(themes!=null){
					for(int i=0;i<themes.size();i++){
						ThemeType theme=themes.get(i);
						ArrayList<HotTheme> themeChooses=theme.getZtjh();
						for(int j=0;j<themeChooses.size();j++){
							HotTheme hotTheme=themeChooses.get(j);
							if(hotTheme.isChoose()){
								number++;
								themeNumStr.append(hotTheme.getZtbh()).append(",");
								themeNameStr.append(hotTheme.getZtmc()).append(",");
							}
						}
					}
					if(number>0){
						TravelCache.getInstance().ztbh=themeNumStr.toString().substring(0,themeNumStr.length()-1);
						TravelCache.getInstance().ztmc=themeNameStr.toString().substring(0,themeNameStr.length()-1);
					}else{
						TravelCache.getInstance().ztbh="";
						TravelCache.getInstance().ztmc="";
					}
					
				}
			}
		  
		  private void initData() {
				String ztbhStr=TravelCache.getInstance().ztbh;
				for(int i=0;i<themes.size();i++){
					ThemeType theme=themes.get(i);
					ArrayList<HotTheme> themeChooses=theme.getZtjh();
				    // Types with no themes are skipped.
				    if(themeChooses==null||themeChooses.isEmpty())continue;	
				    for(int j=0;j<themeChooses.size();j++){
						HotTheme hotTheme=themeChooses.get(j);
						// A blank cached string unticks every theme.
						if(StringUtils.isNotBlank(ztbhStr)){
							// Whole-entry match on the comma list, so a code contained inside
							// another code does not match.
							if((","+ztbhStr+",").contains(","+hotTheme.getZtbh()+",")){
								hotTheme.setChoose(true);
							}else
								hotTheme.setChoose(false);	
							
						}else
							hotTheme.setChoose(false);
					}
				}
			}
		  
		  /**
		   * Returns the adapter's data, which holds the user's current ticks.
		   */
		  public ArrayList<ThemeType> getDatas(){
			  return adapter.getDatas();
		  }

		public void refreshData(){
			// Redraws rows after their selection flags have been changed from outside.
			adapter.notifyDataSetChanged();
		}
}
