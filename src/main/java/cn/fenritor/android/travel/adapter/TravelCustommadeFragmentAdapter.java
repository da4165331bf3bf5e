/*
 * Passes the FragmentManager and fragment list straight to CommonFragmentAdapter and adds no
 * behaviour of its own.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;

import java.util.List;

/**
 * 定制旅行的个人 / 公司两页，一页一个 Fragment，按列表顺序
 */
public class TravelCustommadeFragmentAdapter extends CommonFragmentAdapter {

	public TravelCustommadeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
