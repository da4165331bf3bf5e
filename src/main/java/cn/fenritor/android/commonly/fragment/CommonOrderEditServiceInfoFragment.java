/*
 * Shows a titled service-fee row with an optional notice icon. Content and title are cached in
 * fields, so values passed before the view exists are shown in onViewCreated, which also hides the
 * icon. Callers then show the icon and give it a click handler through isVisibleNotice or
 * refreshView.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonOrderEditServiceInfoFragment extends BaseFragment implements View.OnClickListener {

	private View allview;
	private String content;
	private String noticecontent;
	/**
	 * Default title, shown in onViewCreated unless refreshServiceInfoTitleShow set another one
	 * first.
	 */
	private String title = "服 务 费";

	@ViewInject(R.id.commonordereditservicefragment_content)
	TextView fragment_content;
	@ViewInject(R.id.commonordereditservicefragment_noticeimg)
	ImageView noticeimg;
	@ViewInject(R.id.commonordereditinsurancefragment_title_tv)
	TextView fragment_title;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.commonordereditserviceinfofragment_layout, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The icon starts hidden; a later isVisibleNotice or refreshView call shows it.
		noticeimg.setVisibility(View.GONE);
		noticeimg.setOnClickListener(this);
		// Re-applies the values cached by calls made before the views were injected.
		refreshServiceInfoViewShow(content, noticecontent);
		refreshServiceInfoTitleShow(title);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	public void refreshServiceInfoViewShow(String content, String noticecontent) {
		// Cached so that onViewCreated can apply them if this is called before the view exists.
		this.content = content;
		this.noticecontent = noticecontent;
		SetViewUtils.setView(fragment_content, content);

	}

	public void refreshServiceInfoTitleShow(String title) {
		this.title = title;
		SetViewUtils.setView(fragment_title, title);
	}

	public void isVisibleNotice(boolean isvisible) {
		SetViewUtils.setVisible(noticeimg, isvisible);
	}

	/**
	 * Shows or hides the whole fragment root, which is null before onCreateView.
	 */
	public void setviewisshow(boolean ishow) {
		SetViewUtils.setVisible(allview, ishow);
	}

	/**
	 * Replaces the icon's click listener set in onViewCreated; with a null listener, taps do
	 * nothing.
	 */
	public void refreshView(boolean isvisible, final NoDoubleClickListener listerer) {
		SetViewUtils.setVisible(noticeimg, isvisible);
		noticeimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listerer != null) {
					listerer.onClick(v);
				}
			}
		});
	}
}
