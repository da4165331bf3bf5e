/*
 * Runs the keyword search screen. It switches between a default search fragment and a
 * keyword-suggestion fragment depending on whether the edit box holds text. It also shows the
 * saved search history as tappable chips in a flow layout. Every onResume reloads the history from
 * the local database and rebuilds the chips. From the second resume on, it also blanks the
 * TravelCache constraint named by searchType. Tapping a chip writes either a keyword or a
 * destination code into TravelCache, saves a new history record dated now, and opens
 * TravelProductListActivity.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.adapter.TravelHorizontalListViewAdapter;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.android.travel.fragment.TravelKeySearchFragment;
import cn.fenritor.android.travel.fragment.TravelKeywordFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新版关键字搜索界面
 * */
@ContentView(R.layout.travel_keyword_search_activity)
public class TravelKeywordSearchActivity extends BaseActivity{
	@ViewInject(R.id.travel_keyword_search_topview)
	TopView topView;
	@ViewInject(R.id.travel_keyword_search_lly)
	LinearLayout linearLayout;
	@ViewInject(R.id.travel_keyword_lly)
	LinearLayout layout;
	public TravelKeySearchFragment keySearchFragment;
	TravelKeywordFragment keywordFragment;
	@ViewInject(R.id.travel_keyword_serach_flowlayout)
	FlowLayout flowLayout;
	@ViewInject(R.id.travel_keyword_search_editview)
	ClearEditText editText;
	@ViewInject(R.id.travel_keyword_serach_hlv)
	HorizontalListView horizontalListView;
	TravelHorizontalListViewAdapter listViewAdapter;
	ArrayList<TravelSearchHistory> list;
	/**
	 * Set to false by the first onResume, so cleanLastSearchHistory runs only when the user
	 * returns to this screen.
	 */
	boolean isFirst=true;
	@Override
	public void initWidget() {
		keySearchFragment=new TravelKeySearchFragment();
		keywordFragment=new TravelKeywordFragment();
		list=new ArrayList<TravelSearchHistory>();
		// Both fragments are added once here; afterTextChanged toggles their containers'
		// visibility instead of replacing them.
		getSupportFragmentManager().beginTransaction().add(R.id.travel_keyword_search_lly, keySearchFragment).add(R.id.travel_keyword_lly, keywordFragment).commit();
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// The emptiness test uses the untrimmed text while the request uses the trimmed
				// text, so input of two spaces has length 2, shows the keyword panel and passes ""
				// to the fragment.
				if(editText.getText().length()>0){
					linearLayout.setVisibility(View.GONE);
					layout.setVisibility(View.VISIBLE);
					String text=editText.getText().toString().trim();
					// The same trimmed text drives both the network request and the keyword
					// highlight in the fragment.
					keywordFragment.getRequestData(text);
					keywordFragment.refreshKeyWordShow(text);
				}else{
					layout.setVisibility(View.GONE);
					linearLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// History is reloaded on every resume, including the first one, so chips saved by a tap
		// are visible after coming back.
		getHistory();
		if(isFirst){
			isFirst=false;
		}else{
			cleanLastSearchHistory();
		}
	}
	/**
	 * 清除上一页面的约束历史
	 * */
	private void cleanLastSearchHistory() {
		// Unlike types 1 and 2, type 3 blanks both gjz and xllx; tittle is always blanked.
		int type = TravelCache.getInstance().searchType;
		// 清除上一个页面的约束
		if (1 == type) {
			TravelCache.getInstance().mdbh = "";
		} else if (2 == type) {
			TravelCache.getInstance().xllx = "";
		} else if (3 == type) {
			TravelCache.getInstance().gjz = "";
			TravelCache.getInstance().xllx = "";
		}
		TravelCache.getInstance().tittle = "";
	}
	/**
	 * 获取历史记录刷新历史记录view显示
	 * */
	public void getHistory() {
		DbManager db=VeApplication.getXDbManager(2);
		ArrayList<TravelSearchHistory> arrayList=new ArrayList<TravelSearchHistory>();
		try {
			Selector<TravelSearchHistory> selector=db.selector(TravelSearchHistory.class);
			// The true flag requests descending order, so the newest createDate comes first and
			// the chips appear newest first.
			selector.orderBy("createDate", true);
			// On a null result or a DbException, list keeps its previous contents, and the
			// visibility check below uses those contents.
			if(selector.findAll()!=null){
				arrayList.addAll(selector.findAll());
				list.clear();
				list.addAll(arrayList);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The flow layout is hidden when there is no history; otherwise the chips are rebuilt from
		// list.
		if(list==null ||list.size()==0){
			flowLayout.setVisibility(View.GONE);
		}else{
			flowLayout.setVisibility(View.VISIBLE);
			refreshHistoryDataShow();
		}
	}
	/**
	 * Returns the raw, untrimmed text, unlike the trimmed text sent to the keyword fragment.
	 */
	public String getViewText(){
		return editText.getText().toString();
	}
	public void refreshView(boolean isDomestic,int position){
		keySearchFragment.refreshView(isDomestic, position);
	}
	/**
	 * 刷新历史记录view显示
	 * */
	private void refreshHistoryDataShow(){
		// Old chips are removed first, so repeated resumes do not add duplicates.
		if(flowLayout.getChildCount()>0){
			flowLayout.removeAllViews();
		}
		for(int i=0;i<list.size();i++){
			final TravelSearchHistory item=list.get(i);
			// The chip is inflated with attachToRoot false so it takes the flow layout's layout
			// params, and it is added explicitly further down.
			TextView tv=(TextView) LayoutInflater.from(this).inflate(R.layout.travel_history_city_name_text_style, flowLayout,false);
			SetViewUtils.setView(tv, item.getName());
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
//					实例化查询信息
					Intent intent = new Intent(TravelKeywordSearchActivity.this, TravelProductListActivity.class);
					// The new record copies the tapped item's name and mdbh with the current date
					// string; sfjq is copied only when it is "1".
					TravelSearchHistory tsh=new TravelSearchHistory(item.getName(), item.getMdbh(), VeDate.getStringDate());
					// An sfjq of "1" means a keyword search: the name goes into gjz with
					// searchType 3. Any other value means a destination search: mdbh goes into the
					// cache with searchType 1. The other type's field is left as it was.
					if("1".equals(item.getSfjq())){
						TravelCache.getInstance().gjz=item.getName();
						TravelCache.getInstance().searchType=3;
						tsh.setSfjq("1");
					}else{
						TravelCache.getInstance().mdbh=item.getMdbh();
						TravelCache.getInstance().searchType=1;
					}
					TravelCache.getInstance().tittle=item.getName();//显示在topview的头
					// The record is saved before the next screen starts, so the history shown on
					// return includes this search.
					VeDbUtils.saveTravelSearchHistory(tsh);
					startActivity(intent);
				}
			});
			flowLayout.addView(tv);
		}
	
	} 
}
