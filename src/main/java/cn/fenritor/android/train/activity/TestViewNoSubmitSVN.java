/*
 * Puts the layout's ClearEditText into search mode labelled "搜索", with Color.GRAY passed for both
 * colour arguments, and shows a "测试" toast whenever the field fires its executive() callback.
 */
package cn.fenritor.android.train.activity;

import android.graphics.Color;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.test_view_no_submit_svn)
public class TestViewNoSubmitSVN extends BaseActivity{
	@ViewInject(R.id.tet)
	private ClearEditText tet;

	@Override
	public void initWidget() {
		tet.setSearch(true, "搜索", Color.GRAY, Color.GRAY, 14, new ClearEditText.OnClieEvent() {
			@Override
			public void executive() {
				ToastUtils.Toast_default("测试");
			}
		});
	}
}
