/*
 * Fragment that reads the order from the CacheTrainB2GData singleton while building its view. It
 * joins the distinct, non-blank insurance names (bxmc) with commas into the content text and makes
 * the whole row open TrainInsuranceInfoActivity. The cache is read only in onCreateView, so later
 * changes to the cached order are not shown until the view is rebuilt.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainInsuranceInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 原保险信息: on the change confirmation, a row naming the insurance of the order being changed;
 * a tap opens its details. The row is hidden when the cached order has no insurance.
 */
public class TrainInsuranceInfoFragment extends BaseFragment implements View.OnClickListener {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.train_insurance_info_fragment, container, false);
		TextView content = (TextView) view.findViewById(R.id.train_insurance_info_fragment_content);
		TrainOrder order = CacheTrainB2GData.getInstance().getTrainOrder();
		// A missing order is treated the same as an order without insurance.
		ArrayList<TrainInsuranceInfo> bxjh = order != null ? order.getBxjh() : null;
		if (bxjh == null || bxjh.isEmpty()) {
			// The hidden row never gets a click listener, so it cannot open the details screen.
			SetViewUtils.setVisible(view, false);
		} else {
			// Names of the products, each once: "航意险,延误险".
			ArrayList<String> names = new ArrayList<String>();
			for (TrainInsuranceInfo item : bxjh) {
				// Null items and blank names are skipped, and contains keeps the first occurrence
				// of each name in list order.
				if (item != null && StringUtils.isNotBlank(item.getBxmc()) && !names.contains(item.getBxmc())) {
					names.add(item.getBxmc());
				}
			}
			SetViewUtils.setView(content, StringUtils.join(names, ","));
			view.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// The intent carries no extras.
		startActivity(new Intent(getActivity(), TrainInsuranceInfoActivity.class));
	}
}
