/*
 * Fragment showing two HTML sections, booking policy and tips, taken from the shared
 * SceneryDetailsCacheUtils.response when its view is created. Views are bound by xUtils injection
 * in onCreateView, so refreshView can only run after that, and it can be called again later with
 * new strings.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票预订说明：预订政策和温馨提示，取自景点详情的缓存；空的段落不显示
 */
public class TicketDetailsOrderInfoFragment extends BaseFragment {
	@ViewInject(R.id.ticket_details_order_info_ydzc_layout)
	LinearLayout ydzc_layout;
	@ViewInject(R.id.ticket_details_order_info_ydzc_tv)
	TextView ydzc_tv;
	@ViewInject(R.id.ticket_details_order_info_wxts_layout)
	LinearLayout wxts_layout;
	@ViewInject(R.id.ticket_details_order_info_wxts_tv)
	TextView wxts_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_details_order_info_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A null cache falls through to refreshView(null, null), which hides both sections and
		// avoids calling getters on null.
		if (SceneryDetailsCacheUtils.response != null) {
			refreshView(SceneryDetailsCacheUtils.response.getYdzc(), SceneryDetailsCacheUtils.response.getWxts());
		} else {
			refreshView(null, null);
		}
	}

	/**
	 * Both texts come from the server as HTML.
	 */
	public void refreshView(String ydzc, String wxts) {
		// isNotBlank also hides text that is only whitespace. A hidden section keeps its previous
		// text until a non-blank value replaces it.
		SetViewUtils.setVisible(ydzc_layout, StringUtils.isNotBlank(ydzc));
		if (StringUtils.isNotBlank(ydzc)) {
			ydzc_tv.setText(Html.fromHtml(ydzc));
		}
		SetViewUtils.setVisible(wxts_layout, StringUtils.isNotBlank(wxts));
		if (StringUtils.isNotBlank(wxts)) {
			wxts_tv.setText(Html.fromHtml(wxts));
		}
	}
}
