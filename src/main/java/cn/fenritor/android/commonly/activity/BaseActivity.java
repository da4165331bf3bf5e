package cn.fenritor.android.commonly.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.view.SwipeBackLayout;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.acp.AcpListener;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.member.logic.MemberLoginLogic;

import org.xutils.x;

/**
 * Common base of the app's screens. onCreate injects the @ContentView layout and the @ViewInject
 * views (xUtils), reads the app travel type, joins the activity to VeApplication's stack (which
 * applies the skin) and then calls initWidget, where each screen sets itself up. A screen can be
 * closed by swiping from its left edge unless it turns that off.
 */
public class BaseActivity extends FragmentActivity {

	private static final int REQUEST_SDCARD = 301;
	private static final int REQUEST_LOCATION = 302;

	/** "B2C" or "B2G", read when the screen is created. */
	public String apptraveltype;
	public SwipeBackLayout mSwipeBackLayout;
	private SparseArray<AcpListener> permissionListeners = new SparseArray<AcpListener>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setDensity(getResources());
		x.view().inject(this);
		apptraveltype = VeApplication.getAppTravelType();
		mSwipeBackLayout = new SwipeBackLayout(this);
		VeApplication.addActivity(this);
		initWidget();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mSwipeBackLayout.attachToActivity(this);
	}

	/** Sets the screen up once its views are injected. */
	public void initWidget() {
	}

	@Override
	protected void onDestroy() {
		VeApplication.removeActivity(this);
		super.onDestroy();
	}

	/** Turns closing by a swipe from the left edge on or off. */
	public void setSwipeBackEnable(boolean enable) {
		mSwipeBackLayout.setEnableGesture(enable);
	}

	/** A swipe back asks swipeBackInterface to close the screen instead of finishing it directly. */
	public void setSwipeBackInterface(SwipeBackInterface swipeBackInterface) {
		mSwipeBackLayout.setSwipeBackInterface(swipeBackInterface);
	}

	/**
	 * Asks for the permissions not yet granted. listener hears onGranted when all are granted,
	 * otherwise onDenied with the refused ones (and the user is told which use, name, needs them).
	 */
	public void checkBauduPermission(String[] permissions, int requestCode, final String name, final AcpListener listener) {
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		if (denied.isEmpty()) {
			listener.onGranted();
			return;
		}
		permissionListeners.put(requestCode, new AcpListener() {
			public void onGranted() {
				listener.onGranted();
			}

			public void onDenied(List<String> permissions) {
				ToastUtils.Toast_default(name + "权限未开启");
				listener.onDenied(permissions);
			}
		});
		ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AcpListener listener = permissionListeners.get(requestCode);
		if (listener == null) {
			return;
		}
		permissionListeners.remove(requestCode);
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		if (denied.isEmpty() && grantResults.length > 0) {
			listener.onGranted();
		} else {
			listener.onDenied(denied);
		}
	}

	/** callBack hears true once the app may read and write external storage. */
	public void checkSdCardPermission(final MemberLoginLogic.RequestCallBack callBack) {
		checkBauduPermission(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
				REQUEST_SDCARD, "存储", toCallBack(callBack));
	}

	/** callBack hears true once the app may read the device's location. */
	public void checkLocalPermission(final MemberLoginLogic.RequestCallBack callBack) {
		checkBauduPermission(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
				REQUEST_LOCATION, "定位", toCallBack(callBack));
	}

	private static AcpListener toCallBack(final MemberLoginLogic.RequestCallBack callBack) {
		return new AcpListener() {
			public void onGranted() {
				callBack.execut(true);
			}

			public void onDenied(List<String> permissions) {
				callBack.execut(false);
			}
		};
	}
}
