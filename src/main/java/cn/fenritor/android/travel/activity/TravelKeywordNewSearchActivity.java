/*
 * Hosts a destination-picking screen built from two fragments: a city fragment that receives the
 * "CITYS" list from the intent, and a bottom bar that shows how many destinations are held in the
 * shared TravelCache list. initWidget empties that shared list, adds both fragments and sets up
 * the top bar, whose "重置" button empties the list again and asks the city fragment to reload.
 * onResume refreshes the bottom count each time. From the second resume on, it also blanks the
 * cached constraint for the current searchType and the cached title. implementConfirmEvent returns
 * the selection with result code 100 and closes the screen.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.fragment.MemberCentMyOrderBottomFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.android.travel.fragment.TravelKeywordNewSearchCityFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *关键字选地
 * */
@ContentView(R.layout.travel_keyword_newsearch_layout)
public class TravelKeywordNewSearchActivity extends BaseActivity{
	@ViewInject(R.id.travel_keyword_newserach_topview)
	TopView topView;
	@ViewInject(R.id.travel_keyword_newsearch_lly)
	LinearLayout newsearch_lly;
	@ViewInject(R.id.travel_keyword_bottom_lly)
	LinearLayout bottom_lly;
	public TravelKeywordNewSearchCityFragment cityFragment;
	MemberCentMyOrderBottomFragment bottomFragment;
	ArrayList<TravelSearchHistory> list;
	public ArrayList<TravelKeywordHotCityinfos> citys;
	/**
	 * The first onResume only clears this flag, so cleanLastSearchHistory runs only on later
	 * resumes, when the user comes back to this screen from another one.
	 */
	boolean isFirst=true;
	@Override
	public void initWidget() {
		// Selections left in the singleton list from an earlier visit are dropped, so each opening
		// starts with a count of zero.
		if(TravelCache.getInstance().list!=null&&!TravelCache.getInstance().list.isEmpty()) {
			TravelCache.getInstance().list.clear() ;
		}
		// getSerializableExtra returns null when "CITYS" is absent, and that null is passed on
		// unchanged in the fragment's bundle.
		citys=(ArrayList<TravelKeywordHotCityinfos>)getIntent().getSerializableExtra("CITYS");
		list=new ArrayList<TravelSearchHistory>();
		cityFragment=new TravelKeywordNewSearchCityFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable("CITYS", citys);
		cityFragment.setArguments(bundle);
		bottomFragment=new MemberCentMyOrderBottomFragment(2);
		// bottomFragment must be created here, because onResume and the reset button call
		// refreshBottom, which uses it directly.
		getSupportFragmentManager().beginTransaction().add(R.id.travel_keyword_newsearch_lly, cityFragment).add(R.id.travel_keyword_bottom_lly, bottomFragment).commit();
		initTopView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst=false;
		}else{
			cleanLastSearchHistory();
		}
		// With three cached cities, the bottom text reads "已选目的地3个" and the button text reads "3".
		if(TravelCache.getInstance().list!=null){
			refreshBottom("已选目的地"+TravelCache.getInstance().list.size()+"个", TravelCache.getInstance().list.size()+"");
		}
	}
	
	private void initTopView() {
		String tittle=getIntent().getStringExtra("TOPVIEW_TITLE");
		if(StringUtils.isNotBlank(tittle)){
			topView.setTitle(tittle);
		}
		topView.setRighttext("重置");
		// The reset action does nothing at all when the cache list is null; otherwise it shows a
		// count of 0 and has the city fragment reload via getHotDestination(0,"1").
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				if(TravelCache.getInstance().list!=null){
					TravelCache.getInstance().list.clear();
					refreshBottom("已选目的地"+TravelCache.getInstance().list.size()+"个", TravelCache.getInstance().list.size()+"");
					cityFragment.getHotDestination(0,"1");
				}
			}
		});
	}
	
	/**
	 * 刷新底部按钮
	 * */
	public void refreshBottom(String contentText,String buttonText){
		bottomFragment.refreshView(contentText, buttonText);
	}
	/**
	 * 点击确定回传数据
	 * */
	public void implementConfirmEvent() {
		Intent intent=new Intent();
		// The extra is added only when something is selected, so a caller receives no
		// "TravelKeywordHotCityinfos" extra rather than an empty list; the result code is 100 in
		// both cases.
		if (TravelCache.getInstance().list!=null&&!TravelCache.getInstance().list.isEmpty()) {
			intent.putExtra("TravelKeywordHotCityinfos", TravelCache.getInstance().list);
		}
		setResult(100, intent);
		finish();
	}
	/**
	 * 清除上一页面的约束历史
	 * */
	private void cleanLastSearchHistory() {
		// Only one field is blanked, chosen by searchType: 1 clears mdbh, 2 clears xllx and 3
		// clears gjz; any other value clears only tittle.
		int type = TravelCache.getInstance().searchType;
		// 清除上一个页面的约束
		if (1 == type) {
			TravelCache.getInstance().mdbh = "";
		} else if (2 == type) {
			TravelCache.getInstance().xllx = "";
		} else if (3 == type) {
			TravelCache.getInstance().gjz = "";
		}
		TravelCache.getInstance().tittle = "";
	}
	/**
	 * 获取历史记录
	 * */
	public void getHistory() {
		DbManager db=VeApplication.getXDbManager(2);
		ArrayList<TravelSearchHistory> arrayList=new ArrayList<TravelSearchHistory>();
		try {
			Selector<TravelSearchHistory> selector=db.selector(TravelSearchHistory.class);
			// The true flag asks xUtils for descending order, so the newest createDate comes
			// first.
			selector.orderBy("createDate", true);
			// When findAll returns null, or a DbException is thrown, list keeps its previous
			// contents.
			if(selector.findAll()!=null){
				arrayList.addAll(selector.findAll());
				list.clear();
				list.addAll(arrayList);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void refreshHistoryDataShow(){
	} 
}
