package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 改签选择页面顶部的温馨提示: the notice at the top of the endorse screen on how a change request
 * is handled. Its text lives in the layout.
 */
public class FlightOrderEndorseChooseNoticeInfoFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.flightorderendorsechoosenoticeinfofragment_layout, container, false);
	}
}
