/*
 * On creation, a background thread reads each file in the B2Gcrashs folder under
 * DBManager.DB_PATH, parses it from JSON into an AppCrashMessage and posts its XML form to the
 * server through xUtils. The listed entries stay in the shared arrFiles field so that the
 * asynchronous upload callback can delete them once the upload for the last index succeeds.
 */
package cn.fenritor.android.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.entity.AppCrashMessage;

import com.google.gson.Gson;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** 上传App崩溃信息
 */
public class UpLoadAppCrashMessageService extends Service {
    /**
     * Filled by the background thread and read later by the onSuccess callback; it holds every
     * entry of the crash folder, directories included, not only regular files.
     */
    File[] arrFiles;
    @Override
    public void onCreate() {
        super.onCreate();
        //从本地提取信息文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The folder is read only while external storage is mounted; in any other state
                // nothing is uploaded or deleted.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    String filepath=DBManager.DB_PATH+"/B2Gcrashs";
                    File file=new File(filepath);
                    arrFiles=file.listFiles();

                    if(arrFiles!=null&&arrFiles.length>0){
                        //将文件中的内容转换成实体
                        for (int i = 0; i < arrFiles.length; i++) {
                            File file1=arrFiles[i];
                            // Directories are skipped, and a file that cannot be read or parsed is
                            // logged before the loop moves to the next entry.
                            if(file1.isFile()){
                                try {
                                    String messageStr = FileUtils.readFileToString(file1);
                                    Gson gson=new Gson();
                                    AppCrashMessage appCrashMessage = gson.fromJson(messageStr, AppCrashMessage.class);
                                    //发送信息到服务器
                                    sendMessaget(appCrashMessage,i==arrFiles.length-1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * isDele is true only for the entry at the last index, so if that entry is not a regular file,
     * no upload leads to deletion.
     */
    private void sendMessaget(AppCrashMessage appCrashMessage,boolean isDele){
        RequestParams requParams=new RequestParams("http://upload.example:8080/customer/download/uploadError");
        requParams.addBodyParameter("xml",appCrashMessage.toXml());
        x.http().post(requParams, new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            LogUtils.e("成功上传崩溃信息"+s);
            // Only this request's success is consulted before every listed entry is deleted,
            // walking from the last index down to the first.
            if(isDele){
                LogUtils.e("开始删除上传崩溃信息失败");
                if(arrFiles!=null&&arrFiles.length>0){
                    for(int i=arrFiles.length-1;i>=0;i--){
                        String fileName=arrFiles[i].getName();
                        //将文件删除
                        boolean deleted = arrFiles[i].delete();
                        if (deleted) {
                            LogUtils.e("" + fileName + "本地文件删除成功");
                        } else {
                            LogUtils.e("" + fileName + "本地文件删除失败");
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            LogUtils.e("上传崩溃信息失败");
        }

        @Override
        public void onCancelled(CancelledException e) {
            LogUtils.e("取消崩溃信息上传");
        }

        @Override
        public void onFinished() {
            LogUtils.e("上传崩溃信息结束");
        }
    });
    }
}
