package cn.fenritor.android.index;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.index.entity.AppCrashMessage;
import cn.fenritor.android.index.services.UpLoadAppCrashMessageService;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃处理: catches exceptions that no thread handles, saves each one as a crash report (an
 * AppCrashMessage written as JSON) under DBManager.DB_PATH/B2Gcrashs, and then hands the exception
 * to the system's own handler. UpLoadAppCrashMessageService reads that folder and sends the reports.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Installs this handler in place of the system one, and starts the upload of the reports that
     * earlier runs left behind.
     */
    public void init(Context context, Application application) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        try {
            application.startService(new Intent(application, UpLoadAppCrashMessageService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(ex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * One file per crash, named after the time it happened.
     */
    private void saveCrashInfo(Throwable ex) throws Exception {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        AppCrashMessage message = new AppCrashMessage();
        message.setCwlx(ex.getClass().getName());
        message.setCwxx(ex.getMessage());
        message.setCwyy(writer.toString());
        if (DBManager.DB_PATH == null) {
            DBManager.getInstence().checkDbPath();
        }
        File dir = new File(DBManager.DB_PATH + "/B2Gcrashs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(new Gson().toJson(message).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
