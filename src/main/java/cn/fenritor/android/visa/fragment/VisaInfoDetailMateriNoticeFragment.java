/*
 * Shows one page of a visa detail pager as plain text built from an HTML string passed at
 * construction. onCreateView inflates and injects the layout, renders the stored info through
 * refreshViewShow, then registers the root view with the ViewPagerForScrollView under the type
 * index. refreshViewShow is public and can be called again later with new HTML.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;

public class VisaInfoDetailMateriNoticeFragment extends BaseFragment {

	private View allinflate;
	private VisaInfoDetailNeedListInfoCommonAdapter adapter;

	private boolean isPrepared;    //视图是否初始化完成

	@ViewInject(R.id.visainfomationfragment_tv)
	TextView visainfomationfragment_tv;
	@ViewInject(R.id.visainfomationfragment_webview)
	WebView webview;

	private ViewPagerForScrollView viewPager;
	private String info ;
	/**
	 * Page index passed to setObjectForPosition; only the three-argument constructor sets it,
	 * otherwise it stays 0.
	 */
	private int type ;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allinflate = inflater.inflate(R.layout.visainfodetailmaterianoticfragment, container, false);
		org.xutils.x.view().inject(this,allinflate);
		isPrepared = true;
		refreshViewShow(info);
		// This registers the page view under its index so the pager can look it up; it is skipped when
		// the no-argument constructor was used, since viewPager stays null.
		if (viewPager != null) {
			viewPager.setObjectForPosition(allinflate, type);
		}
		return allinflate;
	}
	public VisaInfoDetailMateriNoticeFragment(String info, ViewPagerForScrollView viewPager, int type) {
		this.viewPager = viewPager;
		this.info = info;
		this.type = type;
	}
	public VisaInfoDetailMateriNoticeFragment(){}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * Stores the string and, only for non-empty input, shows it as plain text with the markup
	 * removed by Html.fromHtml and hides the WebView. Null or empty input leaves both views as
	 * they were. It uses the injected views, so it has to run after onCreateView has injected
	 * them.
	 */
	public void refreshViewShow(String info){
		this.info = info;
		if(!TextUtils.isEmpty(info)){
			SetViewUtils.setView(visainfomationfragment_tv,Html.fromHtml(info).toString());
			visainfomationfragment_tv.setVisibility(View.VISIBLE);
			webview.setVisibility(View.GONE);
		}
	}
	/**
	 * Adds a layout listener that removes itself on the next global layout and stores the root
	 * view's height in height. The method returns height as it stands when called, before the new
	 * listener has run.
	 */
	public int getFragmentViewHeight(){
		allinflate.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
						height = getView().getHeight();
					}
				});
		return  height;
	}
}
