/*
 * Provides a multi-select theme filter in which entry 0 ("不限") means any theme. The theme list and
 * earlier selections come from TicketDataCache when the fragment is built, and onResume fetches
 * the theme list when the cache has none. Every change to the selection goes through refreshView,
 * and its formatChooseShow call writes the chosen theme ids, joined by commas, back into
 * TicketDataCache. The click handler, isChooseAll and isNotChooseAll together keep the selection
 * either as only entry 0 or as one or more concrete themes.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.adapter.MorThemeAdapter;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.request.ScenicThemeRequest;
import cn.fenritor.android.ticket.response.ScenicThemeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 主题的筛选
 * 
 * 
 */
public class TicketScreenThemeFragment extends BaseFragment implements
		View.OnClickListener {
	private RelativeLayout scenic_theme_rly;
	private RelativeLayout theme_message_rly;
	private TextView scenic_theme_message_tv;
	public MorThemeAdapter adapter;
	private RecyclerView screen_list_theme_rv;
	private View view;
	/**
	 * Captured at construction, so it is null when the cache was empty then, until
	 * requestThemeData replaces it.
	 */
	ArrayList<Theme> list = TicketDataCache.getInstance().screenThemeData;
	ArrayList<Theme> allList = TicketDataCache.getInstance().allChooseListTheme;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Kept in a field because the lookups happen later, in onActivityCreated.
		view = inflater.inflate(R.layout.ticket_scenic_theme_fragment, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scenic_theme_rly = (RelativeLayout) view.findViewById(R.id.scenic_theme_rly);
		scenic_theme_rly.setOnClickListener(this);
		scenic_theme_message_tv = (TextView) view
				.findViewById(R.id.scenic_theme_message_tv);
		theme_message_rly = (RelativeLayout) view.findViewById(R.id.theme_message_rly);
		screen_list_theme_rv = (RecyclerView) view.findViewById(R.id.screen_list_theme_rv);
		StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		adapter = new MorThemeAdapter(getActivity(), list, allList);
		screen_list_theme_rv.setLayoutManager(mgr);
		// With cached earlier choices, the display starts from the adapter's allChooseed list.
		if (allList != null) {
			refreshView(adapter.allChooseed);
		} else {
			// Without cached choices, the first entry is selected by default; with no theme data,
			// nothing is shown until the request returns.
			if(list != null && !list.isEmpty()) {
				allList = new ArrayList<>();
				allList.add(list.get(0));
				refreshView(allList);
			}
		}
		screen_list_theme_rv.setAdapter(adapter);
		initEvent();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Only replies with at least one theme are cached, so an empty reply leads to a new
		// request on every resume.
		if(TicketDataCache.getInstance().screenThemeData==null) {
			requestThemeData();
		}
	}

	/**
	 * 事件监听
	 * **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scenic_theme_rly:
			if(theme_message_rly.getVisibility()==View.VISIBLE){
				theme_message_rly.setVisibility(View.GONE);
			}else{
				theme_message_rly.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}


	private void initEvent() {
		adapter.setOnItemClickLitener(new MorThemeAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int posion) {
				// The adapter's own selection list is changed in place, then redrawn by
				// refreshView.
				ArrayList<Theme> choosed = adapter.allChooseed;
				Theme hotel = list.get(posion);
				// Tapping entry 0 leaves the selection as only that entry, whatever was chosen
				// before.
				if (posion == 0) {// 不限
					choosed.clear();
					choosed.add(hotel);
				} else {
					// Picking a concrete theme while entry 0 is selected drops entry 0 first.
					if (choosed.contains(list.get(0))) {// 不限
						choosed.clear();
					}
					if (choosed.contains(hotel)) {
						choosed.remove(hotel);
						// Removing the last concrete theme falls back to entry 0.
						isNotChooseAll(list,choosed);
					} else {
						choosed.add(hotel);
						// Adding a theme that completes the set also collapses the selection to
						// entry 0.
						isChooseAll(list,choosed);
					}
				}
				refreshView(choosed);
			}

			@Override
			public void onItemLongClick(View view, int posion) {

			}
		});
	}
    /**
     * 条件清空的时候重置布局
     */
    public void themeDefaultData(){
        // Also clears the cached theme id string, which refreshView would otherwise leave holding
        // the last choice.
        scenic_theme_message_tv.setText("不限");
        adapter.cleanAllChoose();
        TicketDataCache.getInstance().setScreenThemeID("");
    }
	/**刷新视图**/
	private void refreshView(ArrayList<Theme> list){
		// formatChooseShow updates the cached theme ids as a side effect, so every refresh keeps
		// TicketDataCache in step with the display.
		SetViewUtils.setView(scenic_theme_message_tv, formatChooseShow(list));
		adapter.refreshView(list);
	}

	public String formatChooseShow(ArrayList<Theme> choosed){
		String str = null;
		StringBuilder sb=new StringBuilder();
		StringBuilder tsb=new StringBuilder();
		// Example: choosing A (ztbh 10) and B (ztbh 12) gives the text "A,B" and the cached ids
		// "10,12". An empty selection shows "不限" and leaves the cached ids unchanged.
		if(!choosed.isEmpty()){
			for(Theme item:choosed){
				sb.append(item.getZtmc());
				sb.append(",");

				tsb.append(item.getZtbh());
				tsb.append(",");
			}
			String s = tsb.toString();
			//去掉末尾的逗号
			TicketDataCache.getInstance().setScreenThemeID( s.substring(0, s.length()-1));
			str = sb.toString().substring(0, sb.length()-1);
		}else{
			str = "不限";
		}
		return str;
	}

	/**
	 * 判断是不是一个都没选
	 */
	public void isNotChooseAll(ArrayList<Theme> ztjh,ArrayList<Theme> chooses){
		// Scans from index 1, skipping entry 0; if no concrete theme is still selected, the
		// selection becomes only entry 0.
		if(ztjh==null||ztjh.isEmpty()){
			return;
		}
		int length=ztjh.size();
		for(int i=1;i<length;i++){
			if(chooses.contains(ztjh.get(i))){
				return;
			}
		}
		chooses.clear();
		chooses.add(ztjh.get(0));
	}

	/**
	 * 判断是不是全选
	 */
	public void isChooseAll(ArrayList<Theme> ztjh,ArrayList<Theme> chooses){
		// Example: with entries [不限, A, B], having A and B selected makes the selection [不限].
		if(ztjh==null||ztjh.isEmpty()){
			return;
		}
		int length=ztjh.size();
		for(int i=1;i<length;i++){
			if(!chooses.contains(ztjh.get(i))){
				return;
			}
		}
		chooses.clear();
		chooses.add(ztjh.get(0));
	}

	public void requestThemeData(){
		// The city code comes from the host activity's intent extra "CityCode".
		String cityCode = getActivity().getIntent().getStringExtra("CityCode");
		ScenicThemeRequest request1 = new ScenicThemeRequest();
		request1.setSscs(cityCode);
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                        .SCENERY_B2C_scenicTheme(request1.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String string) {
						Log.d("response",string);
						ScenicThemeResponse response = PraseUtils.parseJson(string, ScenicThemeResponse.class);
						if(response.isSuccess()){
							ArrayList<Theme> theme = new ArrayList<Theme>();
							// Entry 0 is always the built-in no-limit theme, which the selection
							// rules above depend on.
							theme.add(new Theme("", "不限", true));
							// An empty reply still shows the single no-limit entry but is not
							// cached, so a later resume asks again.
							if(response.getZtjh()==null||response.getZtjh().isEmpty()){
								//如果为空那么就不要设置静态对象
							}else{
								theme.addAll(response.getZtjh());
								TicketDataCache.getInstance().screenThemeData = theme;
							}
							// Replacing `list` keeps the click handler indexing the same list that
							// the adapter now shows.
							list = theme;
							adapter.refreshShowView(theme);
						}else{
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1,ProgressDialog dialog) {
						ToastUtils.Toast_default(arg1);
					}
				});
	}

}
