/*
 * Loads scenic themes for the current city and shows them as swipeable pages of up to ten, with
 * one dot per page. onViewCreated finds the pager and the dot row, then requestData fetches
 * themes. initData builds one TicketMenuGridViewFragment per ten themes, sets them on the pager,
 * and hides the whole view when no themes came back. A successful response with themes is also
 * stored, behind a leading "不限" entry, in TicketDataCache.screenThemeData.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.request.ScenicThemeRequest;
import cn.fenritor.android.ticket.response.ScenicThemeResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 景区热门菜单分页fragment对象
 * 
 */

public class TicketMenuFragment extends BaseFragment {
    /**
     * Root view, kept so initData can show or hide the whole fragment.
     */
    View view;
	private ViewPagerForScrollView view_page;
	private LinearLayout menu_lly;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ticket_menu_fragment, container, false);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view_page = (ViewPagerForScrollView) view.findViewById(R.id.ticket_menu_fragment_view_page);
		menu_lly = (LinearLayout) view.findViewById(R.id.ticket_menu_fragment_menu_lly);
		//初始化数据
		requestData();
	}
	
	private void initData(ScenicThemeResponse response){
		// A null response, a null theme list or an empty list all hide the whole view.
		if(response!=null&&response.getZtjh()!=null&&!response.getZtjh().isEmpty()){
			SetViewUtils.setVisible(view, true);
			
			// Clears the old dots so repeated loads do not add a second set.
			menu_lly.removeAllViews();
			
			ArrayList<Fragment> list = new ArrayList<>();

			// Page count is the theme count divided by ten, rounded up: 23 themes give 3, so the
			// loop runs for i = 1, 2, 3.
			double num = Math.ceil(response.getZtjh().size() / 10.0);
			for (int i = 1; i < num + 1; i++) {
				// Each page gets the full list and its one-based page number and slices out its
				// own ten.
				TicketMenuGridViewFragment fragment = new TicketMenuGridViewFragment(response.getZtjh(), view_page, i);
				list.add(fragment);
				
				ImageView imageView = new ImageView(getActivity());
				imageView.setBackgroundResource(R.mipmap.travel_light_gray_circle);
				
				// The dot row height is set to 25dp on every pass; the value is the same each
				// time.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menu_lly.getLayoutParams();
				params.height = ScreenUtils.dip2px(getActivity(), 25);
				menu_lly.setLayoutParams(params);
				
				
				// The ImageView is added before its params are read, because adding it is what
				// gives it LinearLayout.LayoutParams for the cast below.
				menu_lly.addView(imageView);
				
				LinearLayout.LayoutParams img_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				img_params.height = ScreenUtils.dip2px(getActivity(), 7);
				img_params.width = ScreenUtils.dip2px(getActivity(), 7);
				// Margins are raw pixels, while the size above is converted from dp.
				img_params.setMargins(10, 0, 10, 0);
				imageView.setLayoutParams(img_params);
			}
			
			CommonNoCacheFragmentAdapter adapter = new CommonNoCacheFragmentAdapter(
					getChildFragmentManager(), list);
			view_page.setAdapter(adapter);
			// Keeps every page alive, so each grid page stays created while the pager exists.
			view_page.setOffscreenPageLimit(list.size());
			view_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					// Each scroll callback greys the dot at lastPositon and highlights the dot at
					// position; both indexes must be within the dot count.
					menu_lly.getChildAt(lastPositon).setBackgroundResource(R.mipmap.travel_light_gray_circle);
					menu_lly.getChildAt(position).setBackgroundResource(R.mipmap.travel_main_color_circle);
					lastPositon = position;
				}

				@Override
				public void onPageSelected(int position) {
					// The pager's height is reset whenever a page is selected, as well as once
					// after setup.
					view_page.resetHeight(0);
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			view_page.resetHeight(0);
			view_page.setCurrentItem(0);
		}else{
			SetViewUtils.setVisible(view, false);
		}
	}
	
	public void requestData(){
		ScenicThemeRequest request = new ScenicThemeRequest();
		// Without a current city the request carries no sscs.
		if(TicketDataCache.getInstance().currentCity!=null){
			request.setSscs(TicketDataCache.getInstance().currentCity.getCityCode());
		}
		
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.SCENERY_B2C_scenicTheme(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String str) {
						Log.d("response", str);
						ScenicThemeResponse response = PraseUtils.parseJson(str,
								ScenicThemeResponse.class);
						// initData runs in both branches, so an unsuccessful response with no
						// themes hides the view before the toast.
						if(response.isSuccess()){
							initData(response);
							ArrayList<Theme> theme = new ArrayList<>();
							// screenThemeData is replaced only when themes came back, so an empty
							// result keeps the previous list.
							theme.add(new Theme("", "不限", true));
							if(response.getZtjh()!=null&&!response.getZtjh().isEmpty()){
								theme.addAll(response.getZtjh());
								TicketDataCache.getInstance().screenThemeData = theme;
							}
						}else{
							initData(response);
							ToastUtils.Toast_default("该接口暂无数据");
						}
						
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// A fresh response object is passed so initData runs with no server data.
						initData(new ScenicThemeResponse());
						ToastUtils.Toast_default(msg);
					}
				});
	}

	/**
	 * Index of the highlighted dot; it starts at 0 and is not reset when initData rebuilds the
	 * pages.
	 */
	int lastPositon;
	
}
