/*
 * Common base for the app's fragments. On creation it records the app travel type and applies
 * screen density from the resources. It also offers helpers that start an activity from a class or
 * an intent, optionally finishing a given activity, or start one for a result.
 */
package cn.fenritor.android.commonly.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.VeApplication;

public class BaseFragment extends Fragment {

	public boolean isshow = true;
	public String apptraveltype;
	public int height;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read once per fragment creation; later changes in VeApplication are not picked up.
		apptraveltype = VeApplication.getAppTravelType();
		ScreenUtils.setDensity(getResources());
	}
	public void onResume() {
		super.onResume();
	}
	/**
	 * 跳转页面
	 * 
	 * @param context
	 *            当前activity
	 * @param c
	 *            下个跳转页面
	 * @param isFinish
	 *            是否退出
	 */
	public <T> void doActivity(Activity context, Class<T> c, boolean isFinish) {
		startActivity(new Intent(context, c));
		// Only the activity passed in is finished, after the new one has been started.
		if (isFinish)
			context.finish();
	}
	public void doActivity(Activity context, Intent i, boolean isFinish) {
		startActivity(i);
		if (isFinish)
			context.finish();
	}
	public <T> void doActivityForResult(Activity context, Class<T> c,
										int requestCode) {
		// Goes through Fragment.startActivityForResult, so the result comes back to this
		// fragment's onActivityResult.
		startActivityForResult(new Intent(context, c), requestCode);
	}

	public void doActivityForResult(Intent i, int requestCode) {
		startActivityForResult(i, requestCode);
	}

}
