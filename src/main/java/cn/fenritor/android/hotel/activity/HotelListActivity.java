/*
 * Runs the hotel result screen, built from three fragments: a filter toolbar, a row of chosen top
 * filters and the hotel list itself. The activity connects them. The list fragment and the
 * top-filter fragment call back into it, and it then rebuilds the search request from HotelCache,
 * reloads the list and refreshes the toolbar and top-filter row. The top-filter row is shown only
 * while the cached filter choice formats to something other than "不限".
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.fragment.HotelListTopFilterFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.inter.HotelListTopFilterCallBack;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店列表activity
 */
@ContentView(R.layout.hotel_list_layout)
public class HotelListActivity extends BaseActivity{
	@ViewInject(R.id.hotel_list_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_list_hint)
	private TextView hotel_list_hint;
	private HotelListFilterFragment toolFragment;
	@ViewInject(R.id.hotel_list_tool_layout)
	private LinearLayout tool_layout;
	private HotelListDataFragment hotelListFragent;
	
	//顶部筛选项
	@ViewInject(R.id.hotel_list_top_filter_layout)
	private LinearLayout topfilter_layout;
	private HotelListTopFilterFragment listTopFilterFragment;
	
	/**
	 * This is the request code for the map screen; onActivityResult acts only on JUMP_SCREEN.
	 */
	public final int JUMP_MAP = 100;
	public final int JUMP_SCREEN = 200 ;
	
	/**
	 * This is the same HotelCache singleton that other methods reach through getInstance().
	 */
	private HotelCache dataCatch = HotelCache.getInstance();
	

	@Override
	public void initWidget() {
		String topviewwz = getIntent().getStringExtra("TOPVIEW_TITLE");
		if(!TextUtils.isEmpty(topviewwz)){
			topview.setTitle(topviewwz);
		}
		
		// MODEL defaults to 0 when absent and is passed on to the list fragment as its argument.
		int model = getIntent().getIntExtra("MODEL", 0) ;
		// The cached search type is reset to 0 before the fragments are created.
		HotelCache.getInstance().setHotelSearchType(0);
		
		bindFragment(model);
	}
	/**
	 * @param model
	 */
	private void bindFragment(int model ) {
		//初始化列表Fragment
		hotelListFragent = new HotelListDataFragment();
		
		// This lets the list fragment hide the top-filter row through listAllCallBack.
		hotelListFragent.setHotelListTopViewHide(listAllCallBack);
		
		Bundle listBundle = new Bundle();
		listBundle.putInt("MODEL", model);
		hotelListFragent.setArguments(listBundle);
		
		//初始化筛选Fragment
		toolFragment = new HotelListFilterFragment();
		
		//顶部筛选项
		String screenValue = HotelSearchLogic.formatScreenChooseShowValue(dataCatch.getBaseData(false));
		listTopFilterFragment = new HotelListTopFilterFragment();
		listTopFilterFragment.setHotelListTopFilterInterface(topFilterCallBack);
		// A null choice or one that formats to "不限" hides the row; any other value shows it.
		if(screenValue!=null && !"不限".equals(screenValue)){
			topfilter_layout.setVisibility(View.VISIBLE);
		}else{
			topfilter_layout.setVisibility(View.GONE);
		}
		
		// refreshView, refreshTopFilterView and refreshScreenFlag call into the fragments created
		// here, so they depend on bindFragment having run.
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_list_tool_layout, toolFragment).
								replace(R.id.hotel_list_top_filter_layout, listTopFilterFragment).
								replace(R.id.hotel_list_data_layout, hotelListFragent).commit();
	}
	
	/**
	 * 刷新顶部标题
	 * @param zs
	 */
	public void refreshTopView( int zs){
		// For example, a count of 12 shows "共12家" under the title.
		topview.setTitleBelowText("共"+zs+"家");
	}
	
	/**
	 * 刷新列表数据
	 */
	public void refreshView(boolean isAdd, int count){
		// isAdd and count are passed straight to the list fragment; every call in this class
		// passes false and 0 after a filter change.
		hotelListFragent.refreshHotelData(isAdd, count);
	}
	/**
	 * 跳转地图
	 */
	public void jumpToMap(){
		Intent i = new Intent(this, HotelMapActivity.class) ;
		Bundle b = new Bundle() ;
		int length = 50 ;
		// The list is copied, and at most its first 50 hotels are sent. With 73 hotels, length is
		// 50; with 12, it is 12. An empty list sends a bundle with neither TYPE nor Hts.
		ArrayList<Hotel> hts = new ArrayList<Hotel>(hotelListFragent.getData()) ;
		if(false == hts.isEmpty()){
			length = (hts.size() > 50) ? 50 : hts.size() ; 
			ArrayList<Hotel> htsmpa = new ArrayList<Hotel>() ;
			for(int i1 = 0 ; i1<length ; i1++){
				htsmpa.add(hts.get(i1)) ;
			}
			b.putInt("TYPE", 1) ;
			b.putSerializable("Hts", htsmpa) ;
		}
		i.putExtras(b) ;
		startActivityForResult(i, JUMP_MAP);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only JUMP_SCREEN results that carry an intent are handled; other request codes,
		// including JUMP_MAP, and a null intent are ignored.
		if(data!=null && JUMP_SCREEN == requestCode ){
				//筛选
				HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
				//筛选后刷新酒店列表
				refreshView(false, 0);
				//刷新筛选项图标
				refreshScreenFlag();
				//刷新顶部筛选项
				String screenValue = HotelSearchLogic.formatScreenChooseShowValue(dataCatch.getBaseData(false));
				refreshTopFilterView();	
				if(screenValue!=null && !"不限".equals(screenValue)){
					topfilter_layout.setVisibility(View.VISIBLE);
				}else{
					topfilter_layout.setVisibility(View.GONE);
				}
		}
	}
	/**
	 * 刷新顶部选项
	 */
	private void refreshTopFilterView(){
		listTopFilterFragment.refreshRecycleViewData();
	}
	
	
	/**
	 * 刷新筛选项
	 */
	public void refreshScreenFlag(){
		toolFragment.refreshScreen();
	}
	/**
	 * 移动时隐藏显示工具筛选
	 * @param isShow
	 */
	public void scrollRefreshTool(boolean isShow){
		SetViewUtils.setVisibleAnimal(tool_layout, isShow);
	}
	
	
	//顶部筛选项集合
	private HotelListTopFilterCallBack topFilterCallBack = new HotelListTopFilterCallBack(){
		@Override
		public void refreshHotelListView(int screenSize) {
			//筛选后刷新酒店列表
			HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
				
			// A screenSize of 1 hides the top-filter row; other sizes leave its visibility
			// unchanged.
			if(screenSize == 1){
				//刷新顶部筛选项
				topfilter_layout.setVisibility(View.GONE);
			}
				
			refreshView(false, 0);
			//刷新筛选项图标
			refreshScreenFlag();
		}
	};
	/**
	 * This is handed to the list fragment in bindFragment; it only hides the top-filter row and
	 * never shows it again.
	 */
	private HotelInter.HotelListAllCallBack listAllCallBack = new HotelInter.HotelListAllCallBack(){
		@Override
		public void HideHotelListTopView() {
			topfilter_layout.setVisibility(View.GONE);
		}
	};
	
}
