/*
 * Fragment that inflates three title-and-text sections, binds them with xUtils view injection, and
 * fills them from the shared SceneryDetailsCacheUtils.response once the view exists. refreshView
 * can be called again later with a new response, and it sends each field through showSection,
 * which either hides the section or renders the text as HTML.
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
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景区介绍：简介、开放时间和交通方式，取自景点详情的缓存；空的段落不显示
 */
public class TicketDetailsIntroduceContentFragment extends BaseFragment {
	@ViewInject(R.id.ticket_details_introduce_jqjj_layout)
	LinearLayout jqjj_layout;
	@ViewInject(R.id.ticket_details_introduce_jqjj_tv)
	TextView jqjj_tv;
	@ViewInject(R.id.ticket_details_introduce_kfsj_layout)
	LinearLayout kfsj_layout;
	@ViewInject(R.id.ticket_details_introduce_kfsj_tv)
	TextView kfsj_tv;
	@ViewInject(R.id.ticket_details_introduce_jtfs_layout)
	LinearLayout jtfs_layout;
	@ViewInject(R.id.ticket_details_introduce_jtfs_tv)
	TextView jtfs_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_details_introduce_content_fragment, container, false);
		// Injection must happen before the view is returned, because onViewCreated calls
		// refreshView, which uses these fields.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The static cache is read only at this point, so a null cache hides all three sections
		// until refreshView is called again.
		refreshView(SceneryDetailsCacheUtils.response);
	}

	public void refreshView(SceneryDetailsResponse response) {
		// A null response passes null for each field, so every section is hidden.
		showSection(jqjj_layout, jqjj_tv, response == null ? null : response.getJqjj());
		showSection(kfsj_layout, kfsj_tv, response == null ? null : response.getKfsj());
		showSection(jtfs_layout, jtfs_tv, response == null ? null : response.getJtfs());
	}

	/**
	 * The texts come from the server as HTML.
	 */
	private void showSection(View layout, TextView content_tv, String content) {
		SetViewUtils.setVisible(layout, StringUtils.isNotBlank(content));
		// Blank text only hides the layout and leaves the old text in the TextView. A section
		// shows again only for non-blank text, which also replaces that old text.
		if (StringUtils.isNotBlank(content)) {
			content_tv.setText(Html.fromHtml(content));
		}
	}
}
