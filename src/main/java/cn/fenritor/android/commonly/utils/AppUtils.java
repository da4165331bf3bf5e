package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** App-wide helpers that need the application context: downloads of images to local files. */
public class AppUtils {

	private static Context context;

	/** Keeps the application context; called once at start. */
	public static void init(Context appContext) {
		context = appContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Downloads the image at url to dir + saveName in the background; once saved, its path is
	 * stored in the preferences under prefKey (when one is given).
	 */
	public static void setIndexImageDonwload(String dir, String saveName, String url, String prefKey) {
		download(null, dir, saveName, url, prefKey, false);
	}

	/** The same, telling the user on activity whether the image was saved when isToast. */
	public static void setIndexImageDonwload(Activity activity, String dir, String saveName, String url, String prefKey,
			boolean isToast) {
		download(activity, dir, saveName, url, prefKey, isToast);
	}

	private static void download(final Activity activity, String dir, String saveName, String url, final String prefKey,
			final boolean isToast) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName)) {
			if (isToast) {
				ToastUtils.Toast_default("图片保存失败");
			}
			return;
		}
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		final String path = new File(folder, saveName).getAbsolutePath();
		RequestParams params = new RequestParams(url);
		params.setSaveFilePath(path);
		params.setAutoRename(false);
		x.http().get(params, new Callback.CommonCallback<File>() {
			public void onSuccess(File result) {
				if (!TextUtils.isEmpty(prefKey)) {
					SharedPreferencesUtils.put(prefKey, path);
				}
				if (isToast && activity != null && !activity.isFinishing()) {
					ToastUtils.Toast_default("图片已保存到" + path);
				}
			}

			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.e("AppUtils", "download " + path + ": " + ex);
				if (isToast && activity != null && !activity.isFinishing()) {
					ToastUtils.Toast_default("图片保存失败");
				}
			}

			public void onCancelled(CancelledException cex) {
			}

			public void onFinished() {
			}
		});
	}
}
