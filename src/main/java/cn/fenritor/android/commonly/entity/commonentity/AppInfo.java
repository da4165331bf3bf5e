package cn.fenritor.android.commonly.entity.commonentity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public long length; // app长度
	public String packageName, versionName, appName;// 包名，版本号，应用名
	public int versionCode;
	public String firstInstallTime;
	public Drawable icon;
	public boolean isUserApp;
	public String[] requestedPermissions;
 
	public AppInfo() {
	}

	/**
	 * This constructor leaves icon and requestedPermissions null. Those are set through their
	 * public fields.
	 */
	public AppInfo(String appName, String packageName, int versionCode,
			String versionName, long length, String firstInstallTime,boolean isUserApp) {
		this.appName = appName;
		this.packageName = packageName;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.length = length;
		this.firstInstallTime = firstInstallTime;
		this.isUserApp = isUserApp;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * A null or blank packageName reads back as "cn.fenritor", so callers never get null or blank.
	 * The public field itself still holds the raw value.
	 */
	public String getPackageName() {
		return StringUtils.isNotBlank(packageName)?packageName:"cn.fenritor";
	}

	public boolean isUserApp() {
		return isUserApp;
	}

	public long getLength() {
		return length;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getFirstInstallTime() {
		return firstInstallTime;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String[] getRequestedPermissions() {
		return requestedPermissions;
	}
	
}
