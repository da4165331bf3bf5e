/*
 * Makes sure the two bundled SQLite files exist in the app's cache directory, copying each from
 * the packaged assets when it is missing or smaller than the asset. checkDbPath fills the static
 * path fields. checkDatabase then checks the main file and, only if that check succeeds, the
 * history file, and reports one combined result to the caller.
 */
package cn.fenritor.android.cache.dbcache;

import android.os.Environment;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.VeApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {
	public static DBManager dbManager;

	private DBManager() {

	}

	public synchronized static DBManager getInstence() {
		if (dbManager == null) {
			dbManager = new DBManager();
		}
		return dbManager;
	}

	/**
	 * Reports false as soon as either check fails and true only when both pass; all the work runs
	 * on the calling thread.
	 */
	public void checkDatabase(final ResultImpl resultimpl) {
		checkDbPath();
		checkDbFilfe(new ResultImpl() {
			@Override
			public void onResult(boolean result) {
				if (result) {
					checkDbFilfe(new ResultImpl() {
						@Override
						public void onResult(boolean result) {
							if (result) {
								resultimpl.onResult(result);
							} else {
								resultimpl.onResult(false);
							}
						}
					}, DB_HISTORY_FILE, DB_HISTORY_NAME);
				} else {
					resultimpl.onResult(false);
				}
			}
		}, DB_FILE, DB_NAME);

	}

	/**
	 * The three path fields are set by checkDbPath and stay null until it runs.
	 */
	public static  String DB_PATH;
	public static  String DB_FILE;
	public static  String DB_HISTORY_FILE;
	public static final String DB_NAME = "fenritor_travel_180816.db";
	public static final String DB_HISTORY_NAME = "fenritor_travel_history180201.db";
	/**
	 * 检查路径 data/data 包名
	 * （/storage/emulated/0/Android/data/包名）
	 * DB_PATH（/storage/emulated/0/Android/data/包名/cache）
	 */
	public void checkDbPath() {

		// Uses the external cache directory when external storage is mounted or built in;
		// otherwise it uses the internal cache directory.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||  !Environment.isExternalStorageRemovable()){
			//外出分区不可移除时
			DB_PATH = VeApplication.getAppContext().getExternalCacheDir().getPath();
		}else{
			DB_PATH = VeApplication.getAppContext().getCacheDir().getPath();
		}

		DB_FILE = DB_PATH + "/" + DB_NAME;
		DB_HISTORY_FILE = DB_PATH + "/" + DB_HISTORY_NAME;

	}

	/**
	 * Checks one target path against one asset name and answers through resultimpl from either
	 * branch.
	 */
	private void checkDbFilfe(final ResultImpl resultimpl, String DB_FILEPATH,
			String assestFilePATH) {

		File file = new File(DB_FILEPATH);
		boolean filfeexists = file.exists();
		InputStream assetsstreamis=VeApplication.getAppContext().getClass().getClassLoader().getResourceAsStream("assets/" + assestFilePATH);
		int   assetssize = 0 ;

		try{
			assetssize =assetsstreamis.available();
		}catch (IOException e){
			e.printStackTrace();

		}

		int   dbflifesize = 0;
		if(filfeexists){
			dbflifesize=FileUtils.getFileSize(file);
		}
		// An existing file is kept when its size is at least the byte count available() reported
		// for the asset stream; otherwise it is deleted and copied again.
		if (filfeexists&&dbflifesize>=assetssize) {
			resultimpl.onResult(true);
		} else {
			if (filfeexists) {
				file.delete();
			}

			LogUtils.e("copy-----------------------------------------"
					+ DB_FILEPATH);
			// The callback receives the copy result, so a failed copy reports false.
			boolean copyFile = FileUtils.copyFile(assetsstreamis,
					DB_FILEPATH);
			resultimpl.onResult(copyFile);
		}
	}

}
