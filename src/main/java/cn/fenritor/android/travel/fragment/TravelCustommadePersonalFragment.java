package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 定制旅行的一页（个人或公司）：上面是出行信息（城市、日期、天数、人数、预算），下面是联系人；
 * 校验和组装请求都交给这两个子模块
 */
public class TravelCustommadePersonalFragment extends BaseFragment {
	TravleCustommadePersonalBaseinfoFragment baseinfoFragment = new TravleCustommadePersonalBaseinfoFragment();
	TravelCustommadePersonalRelativeFragment relativeFragment = new TravelCustommadePersonalRelativeFragment();
	/**
	 * 0 personal, 1 company; kept so the contact module can be set again once its view exists.
	 */
	private int type = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.travel_custommade_personal_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.travel_custommade_personal_baseinfo_lly, baseinfoFragment)
				.replace(R.id.travel_custommade_personal_relative_lly, relativeFragment)
				.commit();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The child views exist from here on, so the company row follows the type set before.
		relativeFragment.refreshCorporateNameView(type);
	}

	/**
	 * Type 0 hides the company name row, type 1 shows it and makes it required.
	 */
	public void refreshCorporateNameView(int type) {
		this.type = type;
		relativeFragment.refreshCorporateNameView(type);
	}

	public void refreshBudgetDataShow(String text, int location) {
		baseinfoFragment.refreshBudgetDataShow(text, location);
	}

	public boolean checkInput(boolean isToast) {
		return relativeFragment.checkInput(isToast);
	}

	public boolean checkTravelBasicInfo(boolean isToast) {
		return baseinfoFragment.checkTravelBasicInfo(isToast);
	}

	public void assembleRequestParams(CreateCustomTravelDemandOrderRequest request) {
		relativeFragment.assembleRequestParams(request);
	}

	public void assembleRequestTravelParams(CreateCustomTravelDemandOrderRequest request) {
		baseinfoFragment.assembleRequestTravelParams(request);
	}
}
