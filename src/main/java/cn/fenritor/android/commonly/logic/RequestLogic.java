package cn.fenritor.android.commonly.logic;

import android.content.Context;

import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests made with no screen to show a progress dialog on (at start-up, from the application):
 * the form is posted with xUtils and the answer goes to the same callback the dialog uses.
 */
public class RequestLogic {

	/** Default time-out of a request, in milliseconds. */
	private static final int TIMEOUT = 60000;

	/**
	 * Posts params. The answer text goes to callBack.onSuccess; a failure goes to onFailure with the
	 * HTTP error (when it is one), a message that says whether the network is down, and no dialog.
	 */
	public static Callback.Cancelable startNetWork(final RequestParams params, final ProgressDialog.HpptRequestCallBackImpl callBack) {
		if (params == null) {
			LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
			return null;
		}
		params.setConnectTimeout(TIMEOUT);
		return x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.e("request--------", params.getUri() + "\n" + result);
				String error = callBack.onSuccess(result);
				if (error != null && error.trim().length() > 0) {
					callBack.onFailure(null, error, null);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.e("request--------", params.getUri() + " " + ex);
				Context context = VeApplication.getAppContext();
				String msg = context.getResources().getString(
						CommonlyLogic.isNetworkConnected(context) ? R.string.interneterror : R.string.no_net);
				callBack.onFailure(ex instanceof HttpException ? (HttpException) ex : null, msg, null);
			}

			@Override
			public void onCancelled(CancelledException cex) {
				LogUtils.e("request--------", "onCancelled");
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
