/*
 * Shows the departure and arrival names of an order detail, with a drop-down arrow image. The type
 * field must be set before the view is created, because onViewCreated reads it once: 0 shows the
 * arrow, 1 hides it, and any other value leaves the layout default. Three refresh methods fill the
 * same two text views from a detail response, from plain strings, or from use-car info.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailAddressFragment extends BaseFragment {
	@ViewInject(R.id.all_layout)
	RelativeLayout all_layout;
	@ViewInject(R.id.rentcar_start_address)
	TextView rentcar_start_address;

	@ViewInject(R.id.rentcar_arrive_address)
	TextView rentcar_arrive_address;
	@ViewInject(R.id.rentcar_pullandpop_img)
	ImageView pull_img;
	/**
	 * Read only in onViewCreated, so calling setType after the view exists does not change the
	 * arrow.
	 */
	int type = 0;//0:正常订单详情  1：已退订订单详情
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rentcar_orderdetail_address_fragment, container, false);
		x.view().inject(this, view);
		// The arrow image is set right after injection, so it is in place whichever type is
		// chosen.
		pull_img.setBackgroundResource(R.mipmap.ic_pull);
		return view;
	}

	boolean isPull = true;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (type == 0) {
			SetViewUtils.setVisible(pull_img, true);
			// A tap on the whole row is consumed here while the arrow is shown, and nothing else
			// follows from it.
			all_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else if (1 == type) {
			SetViewUtils.setVisible(pull_img, false);
		}
	}

	public void refreshView(RentCarOrderDetailResponse response) {
		// Uses cfdmc for the departure name and mddmc for the arrival name.
		rentcar_start_address.setText(response.getCfdmc());
		rentcar_arrive_address.setText(response.getMddmc());
	}

	public void refreshView(String cfdmc, String mddmc) {
		// The string overload routes both values through SetViewUtils.setView rather than setting
		// the text directly.
		SetViewUtils.setView(rentcar_start_address, cfdmc);
		SetViewUtils.setView(rentcar_arrive_address, mddmc);
	}

	/**
	 * Lets a caller change the arrow after creation, overriding what type chose.
	 */
	public void setDropDownImgVisible(boolean visible) {
		SetViewUtils.setVisible(pull_img, visible);
	}

	public void refreshRefundView(RentCaroOrderDetailUseCarInfos infos) {
		// The refund variant takes cfcszw and mdcszw from the use-car info instead.
		rentcar_start_address.setText(infos.getCfcszw());
		rentcar_arrive_address.setText(infos.getMdcszw());
	}
}
