/*
 * Turns a TopView's right button into a home shortcut: the button gets the home icon at 35dp
 * square, and pressing it opens a confirm dialog. Confirming reports true to the optional
 * callback, closes the dialog and starts IndexActivity with extra "index" set to 1. Cancelling
 * reports false and only closes the dialog.
 */
package cn.fenritor.android.libary.customview.topview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

/**
 * Title: TopViewCommonLogic.java
 * Description： 统一处理顶部功能，例如：返回首页等
 */
public class TopViewCommonLogic {

	/**
	 * 所有顶部统一处理的类
	 */
	private static TopViewCommonLogic topviewCommonLogic = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards; the
	 * instance keeps no state of its own.
	 */
	public static TopViewCommonLogic getInstance() {
		if (topviewCommonLogic == null) {
			topviewCommonLogic = new TopViewCommonLogic();
		}
		return topviewCommonLogic;
	}

	/**
	 * 
	 * Title : setTopviewRightButtonBackToHome
	 * Description : 设置返回首页
	 * @param topView
	 * @param content
	 * @param impl 确认或取消时回调，可为空
	 */
	public void setTopviewRightButtonBackToHome(TopView topView,
			final Context content,final ResultImpl impl) {
		topView.setRightButtonBg(R.mipmap.home, ScreenUtils.dip2px(
				content, 35), ScreenUtils.dip2px(content, 35));
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				final CustomDialog dialog = new CustomDialog(content);
				dialog.setMessage("您是否确定返回首页？");
				dialog.setLeftButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The callback runs before dismissal and navigation, so it is notified
						// before IndexActivity starts.
						if(impl!=null){
							impl.onResult(true);
						}
						dialog.dismiss();
						// 跳转
						Intent intent = new Intent(content, IndexActivity.class);
						intent.putExtra("index", 1);
						content.startActivity(intent);
					}
				});
				dialog.setRightButton("取消", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(impl!=null){
							impl.onResult(false);
						}
						dialog.dismiss();
					}
				});
				dialog.showDialog();
			}
		});

	}
}
