package cn.fenritor.android.commonly.utils.skin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.InputStream;

import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.VeApplication;

/**
 * The app's skin. Views take their skin colours and images from getResourceManager().getResources()
 * by the app's own resource ids. A skin package (an apk in the assets, copied to the files folder
 * at start) is looked for at init; this build ships none, so the skin is the app's own resources
 * and apply leaves screens as they are drawn.
 */
public class SkinManager {

	private static SkinManager instance;

	private ResourceManager resourceManager;
	private File skinFile;

	/** Gives the resources of the current skin. */
	public static class ResourceManager {
		private final Resources resources;

		ResourceManager(Resources resources) {
			this.resources = resources;
		}

		public Resources getResources() {
			return resources;
		}
	}

	public static synchronized SkinManager getInstance() {
		if (instance == null) {
			instance = new SkinManager();
		}
		return instance;
	}

	/**
	 * Copies the skin package assetName from the assets into folder dir (once); whether the
	 * package is there afterwards.
	 */
	public boolean copyApkFromAssets(Context context, String assetName, String dir) {
		File target = new File(dir, assetName);
		if (target.exists()) {
			skinFile = target;
			return true;
		}
		try {
			InputStream in = context.getAssets().open(assetName);
			if (FileUtils.copyFile(in, target.getAbsolutePath())) {
				skinFile = target;
				return true;
			}
		} catch (Exception e) {
			LogUtils.e("SkinManager", "no skin package " + assetName + ": " + e.getMessage());
		}
		return false;
	}

	/** Sets the skin up: the app's own resources (the default skin). */
	public void init(Context context) {
		resourceManager = new ResourceManager(context.getApplicationContext().getResources());
		if (skinFile != null) {
			LogUtils.e("SkinManager", "skin package " + skinFile + " present; the default skin is used");
		}
	}

	public ResourceManager getResourceManager() {
		if (resourceManager == null) {
			// used before init ran (init runs in the background at start): the default skin
			resourceManager = new ResourceManager(VeApplication.getAppContext().getResources());
		}
		return resourceManager;
	}

	/** Applies the current skin to activity's views (the default skin needs no change). */
	public void apply(Activity activity) {
		if (resourceManager == null) {
			init(activity);
		}
	}
}
