/*
 * Inflates a shared order-success layout and writes promot_text into the prompt view only when the
 * arguments carry a non-blank value; otherwise the layout's own text stays.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 旅游预订成功的提示：成功图标、“预订成功”和提示语；参数 promot_text 非空时替换默认提示语
 */
public class TravelBookSuccessFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_order_success_fragment, container, false);
		TextView promot_tv = (TextView) view.findViewById(R.id.ticket_order_success_promot_tv);
		// getArguments() is null when the fragment was created without a Bundle, so that case
		// falls back to the layout's prompt.
		String promot = getArguments() != null ? getArguments().getString("promot_text") : null;
		if (StringUtils.isNotBlank(promot)) {
			SetViewUtils.setView(promot_tv, promot);
		}
		return view;
	}
}
