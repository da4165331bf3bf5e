/*
 * Static helpers that open ShareSDK's OnekeyShare panel for a web image, a local image, a fresh
 * screenshot, or a titled link with text and an image. Each public method initialises the SDK and
 * registers WeChat, Moments, QQ and QZone app credentials through setshareInfo. It then fills a
 * new OnekeyShare and shows it. The screenshot variants first call GetandSaveCurrentImage, which
 * writes the window's drawing cache as a PNG under DBManager's DB_PATH and points the shared
 * static pic_path at that file before the panel reads it.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 功能:图片分享，url分享等
 */
public class SharedUtils {
    /**
     * Starts as the directory path, set during class initialisation, which can trigger DBManager's
     * path check. After a screenshot it holds the file path Screen_1.png, and each later
     * screenshot overwrites that same file.
     */
    private static String pic_path = getSDCardPath() + "/ScreenImages";//分享图片的保存位置

    // 截取当前界面并保存
    private static void GetandSaveCurrentImage(Context mContext) {
        // 获取现在可用的界面

        // 1.构建Bitmap
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        // The context must be an Activity; the casts above and below throw ClassCastException for
        // any other Context.
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 2.获取屏幕
        View decorview = ((Activity) mContext).getWindow().getDecorView();
        // Enabling the drawing cache makes getDrawingCache return a rendered bitmap of the whole
        // decor view, status and content included.
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();

        // 3.保存Bitmap
        if (getSDCardPath() != null) {
            // Same directory that pic_path starts with; it is created below when missing.
            String SavePath = getSDCardPath() + "/ScreenImages";
            try {
                File path = new File(SavePath);
                // 创建文件名，文件夹+文件名称+文件格式
                String filepath = SavePath + "/Screen_1.png";
                // pic_path is switched to the file path before anything is written, so a failed
                // write still leaves it pointing at Screen_1.png.
                pic_path = filepath;
                File file = new File(filepath);

                // 如果路径不存在，就创建文件夹
                if (!path.exists()) {
                    path.mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = null;
                fos = new FileOutputStream(file);
                if (null != fos) {

                    // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
                    Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    // 4.刷新
                    fos.flush();

                    // 5.关闭
                    fos.close();
                }

            } catch (Exception e) {
                // Errors are only printed; the caller still opens the share panel with whatever
                // pic_path holds.
                e.printStackTrace();
            }

        }

    }

    /**
     * 功能：获取保存路径（数据库目录）
     */
    private static String getSDCardPath() {
        // Asks DBManager to resolve its path only when DB_PATH is empty, then returns that path as
        // the base directory.
        if (TextUtils.isEmpty(DBManager.DB_PATH)) {
            DBManager.getInstence().checkDbPath();
        }
        return DBManager.DB_PATH.toString();
    }

    /**
     * 功能：用于微信和QQ分享先获取相关信息，然后传递到map中
     */
    private static void setshareInfo() {
        // 微信和微信朋友圈信息，通过获取而来
        String wxappid = SharedPreferencesUtils.get("WX_APP_ID");
        String wxserect = VeApplication.getAppContext().getResources().getString(R.string.wxsecret);
        // WeChat and Moments are registered only when the app id from preferences and the secret
        // from resources are both non-empty; otherwise no WeChat entries are set here.
        if (!TextUtils.isEmpty(wxappid) && !TextUtils.isEmpty(wxserect)) {
            HashMap<String, Object> wechat = new HashMap<>();
            // Id and SortId are the values handed to ShareSDK for this platform entry; each
            // platform uses its own number.
            wechat.put("Id", "4");
            wechat.put("SortId", "4");
            wechat.put("AppId", wxappid);
            wechat.put("AppSecret", wxserect);
            wechat.put("BypassApproval", "false");
            wechat.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wechat);

            HashMap<String, Object> wechatMoments = new HashMap<>();
            wechatMoments.put("Id", "5");
            wechatMoments.put("SortId", "5");
            wechatMoments.put("AppId", wxappid);
            wechatMoments.put("AppSecret", wxserect);
            wechatMoments.put("BypassApproval", "false");
            wechatMoments.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMoments);
        }
        // QQ 和QQ空间信息，通过获取而来
        String qqappid = VeApplication.getAppContext().getResources().getString(R.string.qqappid);
        String qqappkey = VeApplication.getAppContext().getResources().getString(R.string.qqappkey);
        // Both QQ values come from string resources, and QZone and QQ are registered only when
        // both are non-empty.
        if (!TextUtils.isEmpty(qqappid) && !TextUtils.isEmpty(qqappkey)) {
            HashMap<String, Object> qzone = new HashMap<>();
            qzone.put("Id", "3");
            qzone.put("SortId", "3");
            qzone.put("AppId", qqappid);
            qzone.put("AppKey", qqappkey);
            qzone.put("ShareByAppClient", "true");
            qzone.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, qzone);

            HashMap<String, Object> qQ = new HashMap<>();
            qQ.put("Id", "7");
            qQ.put("SortId", "7");
            qQ.put("AppId", qqappid);
            qQ.put("AppKey", qqappkey);
            qQ.put("ShareByAppClient", "true");
            qQ.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, qQ);
        }
    }

    /**
     * 通过图片网络地址进行图片分享
     */
    public static void shareimgwithUrl(Context context, String imageurl) {
        // The SDK is initialised before platform info is set and the panel is built; every public
        // method here repeats this order.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        // 禁用SSO授权
        oks.disableSSOWhenAuthorize();

        // 分享网络图片
        oks.setImageUrl(imageurl);

        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));

        // 启动分享
        oks.show(context);
    }

    /**
     * 通过图片路径分享
     */
    public static void shareimgwithPath(Context context, String imagepath) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        // 禁用SSO授权
        oks.disableSSOWhenAuthorize();

        // 分享本地图片。
        oks.setImagePath(imagepath);

        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));// 使用app的名字即可

        // 启动分享
        oks.show(context);
    }

    /**
     * 通过当前手机截屏分享图片
     */
    public static void shareimgwithCurrentImage(Context context) {
        // The screenshot is taken synchronously on the calling thread, so pic_path already names
        // the new PNG when it is read below.
        ShareSDK.initSDK(context);
        // 首先执行一次截屏
        GetandSaveCurrentImage(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        // 禁用SSO授权
        oks.disableSSOWhenAuthorize();

        // 分享本地图片。
        oks.setImagePath(pic_path);

        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));// 使用app的名字即可

        // 启动分享
        oks.show(context);
    }

    /**
     * 一般分享
     * 
     * @param context
     * @param title
     *            ：分享标题
     * @param content
     *            ：分享内容
     * @param imgUrl
     *            ：分享的图片链接
     * @param sharedUrl
     *            ：实际分享地址
     */
    public static void showShareNomal(Context context, String title, String content, String imgUrl, String sharedUrl) {
        ShareSDK.initSDK(context);
        // Title link, share URL and site URL all take sharedUrl, and content fills both the text
        // and the comment.
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        // 禁用SSO授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(sharedUrl);
        // text是分享文本
        oks.setText(content);
        // 分享网络图片
        oks.setImageUrl(imgUrl);
        // url是分享链接
        oks.setUrl(sharedUrl);
        // comment是对这条分享的评论
        oks.setComment(content);
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));// 使用app的名字即可
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(sharedUrl);
        // 启动分享GUI
        oks.show(context);
    }
    /**
     * 一般分享
     * 
     * @param context
     * @param title
     *            ：分享标题
     * @param content
     *            ：分享内容
     * @param imgpath
     *            ：分享的图片路径
     * @param sharedUrl
     *            ：实际分享地址
     */
    public static void showShareNomalwithimgpath(Context context, String title, String content, String imgpath, String sharedUrl) {
        // Same as showShareNomal, but the image is a local file path given by the caller instead
        // of a web address.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        // 禁用SSO授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(sharedUrl);
        // text是分享文本
        oks.setText(content);
        // imagePath是本地的图片路径
         oks.setImagePath(imgpath);//确保SDcard下面存在此张图片
        // url是分享链接
        oks.setUrl(sharedUrl);
        // comment是对这条分享的评论
        oks.setComment(content);
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));// 使用app的名字即可
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(sharedUrl);
        // 启动分享GUI
        oks.show(context);
    }
    
    
    /**
     * 一般分享（使用当前截屏）
     * 
     * @param context
     * @param title
     *            ：分享标题
     * @param content
     *            ：分享内容
     * @param sharedUrl
     *            ：实际分享地址
     */
    public static void showShareNomalwithcurrentimg(Context context, String title, String content,String sharedUrl) {
        ShareSDK.initSDK(context);
        
        // The screenshot is written before pic_path is passed to setImagePath below; if the save
        // failed, the path names a file that may be missing or stale.
        GetandSaveCurrentImage(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        // 禁用SSO授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(sharedUrl);
        // text是分享文本
        oks.setText(content);
        // imagePath是本地的图片路径
        oks.setImagePath(pic_path);// 确保SDcard下面存在此张图片
        // url是分享链接
        oks.setUrl(sharedUrl);
        // comment是对这条分享的评论
        oks.setComment(content);
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));// 使用app的名字即可
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(sharedUrl);
        // 启动分享GUI
        oks.show(context);
    }
    
}
