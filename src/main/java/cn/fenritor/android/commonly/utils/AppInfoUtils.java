/*
 * Gathers facts about the running app and the device, and offers a confirm-then-dial helper for
 * phone numbers. getAppInfo lazily caches the AppInfo that getInfo builds from the package manager
 * for this app's own package. The other helpers query the package manager or activity manager on
 * each call and keep no state of their own. The only shared mutable state is that cache and the
 * phone number that call stores for its dialog's confirm button.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.commonly.entity.commonentity.AppInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AppInfoUtils {
    /**
     * Filled on the first successful getAppInfo; it stays null while getInfo fails, so each later
     * call retries.
     */
    private static AppInfo appinfo ;
    /**
     * Set by call and read only when the confirm button is pressed, so a second call before
     * confirming changes the number the first dialog dials.
     */
    private static String phonenumber;
    public static AppInfo getAppInfo(){
        if(appinfo == null){
            appinfo =getInfo();
        }
        return appinfo;
    }

    /**
     * 获取设备ID
     */
    public static String getANDROID_ID() {
        // Reads the ANDROID_ID secure setting through the application context, so the caller needs
        // no Context of its own.
        String mImei = Settings.Secure.getString(VeApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return mImei;
    }
    public static void call(String number , final Context context){
        final CustomDialog dailog = new CustomDialog(context);
        dailog.setTitle("提示");
        // A null or empty argument falls back to the number saved under PropertiesUtil.PHONE; if
        // that is empty too, the message shows no number and confirming does nothing.
        if (TextUtils.isEmpty(number)) {
            number = SharedPreferencesUtils.get(PropertiesUtil.PHONE);
        }
        phonenumber = number;
        phonenumber = TextUtils.isEmpty(phonenumber) ? "" : phonenumber;
        String msg = "确认拨打电话:" + phonenumber + " 吗?";
        dailog.setMessage(msg);
        dailog.setLeftButton("取消", new View.OnClickListener() {
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.setRightButton("确定", new View.OnClickListener() {
            public void onClick(View view) {
                dailog.dismiss();
                if (context != null && StringUtils.isNotBlank(phonenumber)) {
                    Intent intent = new Intent();
                    // The DIAL action opens the dialer with the number filled in rather than
                    // placing the call directly.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phonenumber));
                    context.startActivity(intent);
                }
            }
        });
        dailog.showDialog();
    }
    @SuppressLint("SimpleDateFormat")
    public static AppInfo getInfo() {
        AppInfo apkinfo = null;
        PackageManager pm = VeApplication.getAppContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(VeApplication.getAppContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);

            String packageName = packageInfo.packageName;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String appName = applicationInfo.loadLabel(pm).toString();
            // 非系统应用即为用户应用
            boolean userapp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
            int VerCode = packageInfo.versionCode;
            String VerName = packageInfo.versionName;
            String path = applicationInfo.sourceDir;
            // Size in bytes of the installed APK file; File.length gives 0 if the path cannot be
            // read.
            long size = new File(path).length();
            // First install time, formatted in the default time zone with a 24-hour clock.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(packageInfo.firstInstallTime));
            apkinfo = new AppInfo(appName, packageName, VerCode, VerName, size, date, userapp);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apkinfo;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 tasks and matches on the package of each task's base activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        boolean isAppRunning = false;
        if (list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }

    public static int getPackageUid(Context context, String pkgName) {
        try {
            // Returns the Linux uid of the package, or -1 when it is not installed or the lookup
            // throws.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }

    }

    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 200 running services; the package counts as running if any service has
        // the given uid, such as one from getPackageUid.
        List<ActivityManager.RunningServiceInfo> lists = am.getRunningServices(200);
        if (lists.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : lists) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }
}
