/*
 * Shows an order's departure place, destination and formatted time, plus a title set by the host.
 * Data arrives either through the constructor, applied as soon as the view is built, or later
 * through the public resreshViewData, and refreshTittle fills the title. When the system recreates
 * the fragment it uses the no-arg constructor, leaving response null, so onCreateView falls back
 * to the three texts that onSaveInstanceState stored under fixed keys.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

public class RentCatSuccessInformation extends Fragment {

	protected TextView tv_success_info_chufadidian;
	protected TextView tv_success_info_daodadidain;
	protected TextView tv_success_info_data;
	protected TextView tv_title;

	protected View view;

	CARB2CgetSpecialOrderDetailResponse response;


	public RentCatSuccessInformation() {
	}

	/**
	 * Stores the response for onCreateView to apply; fragments rebuilt by the system get the
	 * no-arg constructor instead, so this value does not survive recreation.
	 */
	public RentCatSuccessInformation(CARB2CgetSpecialOrderDetailResponse response) {
		this.response = response;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frangment_success_info, container, false);
		tv_success_info_chufadidian = (TextView) view.findViewById(R.id.tv_success_info_chufadidian);
		tv_success_info_daodadidain = (TextView) view.findViewById(R.id.tv_success_info_daodadidain);
		tv_success_info_data = (TextView) view.findViewById(R.id.tv_success_info_data);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		// Filled at creation when a response was passed to the constructor, or restored from saved state.
		if (response != null) {
			resreshViewData();
		} else if (savedInstanceState != null) {
			// Keys here must match those written in onSaveInstanceState; the title is not among
			// them.
			tv_success_info_chufadidian.setText(savedInstanceState.getCharSequence("info_chufadidian"));
			tv_success_info_daodadidain.setText(savedInstanceState.getCharSequence("info_daodadidain"));
			tv_success_info_data.setText(savedInstanceState.getCharSequence("info_data"));
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null field means onCreateView never ran, so there is no text to save.
		if (tv_success_info_chufadidian != null) {
			outState.putCharSequence("info_chufadidian", tv_success_info_chufadidian.getText());
			outState.putCharSequence("info_daodadidain", tv_success_info_daodadidain.getText());
			outState.putCharSequence("info_data", tv_success_info_data.getText());
		}
	}

	/**
	 * Same mapping as the private overload, but from the given response; the widgets exist only
	 * after onCreateView. The time goes through formatDateShwo with the pattern yyyy-MM-dd HH:mm.
	 */
	public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response,String tag){
		SetViewUtils.setView(tv_success_info_chufadidian, response.getCfdmc());
		SetViewUtils.setView(tv_success_info_daodadidain, response.getMddmc());
		SetViewUtils.setView(tv_success_info_data, FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
	}

	public void refreshTittle(String tag){
		SetViewUtils.setView(tv_title,tag);
	}

	private void resreshViewData(){
		SetViewUtils.setView(tv_success_info_chufadidian, response.getCfdmc());
		SetViewUtils.setView(tv_success_info_daodadidain, response.getMddmc());
		SetViewUtils.setView(tv_success_info_data, FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
	}


}
