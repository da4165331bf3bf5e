/*
 * Adds nothing of its own: it passes the context up and inherits all behaviour from
 * ThemeTravelHotThemeAdapter.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * 跟团游查询页的热门主题网格，与主题游页的热门主题相同：点击主题查询其线路，末格“查看全部”打开全部主题
 */
public class HotThemeAdapter extends ThemeTravelHotThemeAdapter {

	public HotThemeAdapter(Context context) {
		super(context);
	}
}
