package cn.fenritor.android.libary.customview.pulltorefresh.internal;

import android.view.View;

/**
 * Lets the empty view be set from inside the library without going through the public setEmptyView
 * path.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls View.setVisibility on the View to control it's initial visibility.
	 * You should only really use this if the View has not yet been attached to
	 * it's parent.
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Calls PullToRefreshBase.setEmptyView() to set a static View to be used
	 * when the Adapter currently backing the View is empty.
	 */
	public void setEmptyView(View emptyView);

}
