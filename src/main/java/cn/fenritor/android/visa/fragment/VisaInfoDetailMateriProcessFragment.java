/*
 * Provides a pager page that inflates a fixed procedure layout and registers its root view with
 * the ViewPagerForScrollView under the type index given at construction. The info string is stored
 * but not rendered, because refreshViewShow has an empty body, so onCreateView only inflates,
 * injects and registers.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.vip.ui.gzby.R;

public class VisaInfoDetailMateriProcessFragment extends BaseFragment {

	private View allinflate;
	private VisaInfoDetailNeedListInfoCommonAdapter adapter;

	private boolean isPrepared;    //视图是否初始化完成
	private ViewPagerForScrollView viewPager;
	private String info ;
	/**
	 * Page index used for setObjectForPosition; it stays 0 when the no-argument constructor is
	 * used.
	 */
	private int type ;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allinflate = inflater.inflate(R.layout.visa_product_handleinfo_procedure_fragment, container, false);

		org.xutils.x.view().inject(this,allinflate);
		isPrepared = true;
		refreshViewShow();
		// The view is registered under its page index when viewPager was set through the
		// three-argument constructor.
		if (viewPager != null) {
			viewPager.setObjectForPosition(allinflate, type);
		}
		return allinflate;
	}
	public VisaInfoDetailMateriProcessFragment(String info, ViewPagerForScrollView viewPager, int type) {
		this.viewPager = viewPager;
		this.info = info;
		this.type = type;
	}
	public VisaInfoDetailMateriProcessFragment(){}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	public void refreshViewShow(){
	}


	/**
	 * Adds a one-shot listener that records the root view's height in height on the next global
	 * layout. The returned value is height as it stands at the call, before that listener has run.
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
