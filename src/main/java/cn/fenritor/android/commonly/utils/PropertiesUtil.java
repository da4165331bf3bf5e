package cn.fenritor.android.commonly.utils;

import java.io.InputStream;
import java.util.Properties;

import cn.fenritor.android.index.VeApplication;

/**
 * Loads the app's settings from its assets into the preferences at start. The constants are the
 * preference keys the code reads them by (SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)).
 */
public class PropertiesUtil {

	/** Address of the back end. */
	public static final String NAMESPACE = "NAMESPACE";
	/** Address of the web (H5) service pages. */
	public static final String WXXTFWDZ = "WXXTFWDZ";
	/** The company the app is built for. */
	public static final String COMPID = "COMPID";
	/** The service phone number. */
	public static final String PHONE = "PHONE";
	/** Which skin the app wears. */
	public static final String SKIN_TYPE = "SKIN_TYPE";
	public static final String APP_NAME = "APP_NAME";
	/** Key of the logged-in member's account information (an object). */
	public static final String MEMBERACCOUNTINFO = "MEMBERACCOUNTINFO";

	private static PropertiesUtil instance;

	public static synchronized PropertiesUtil getinstance() {
		if (instance == null) {
			instance = new PropertiesUtil();
		}
		return instance;
	}

	/**
	 * The encrypted settings file. It is read only as it is shipped: this build has no key for it,
	 * so its entries are not put into the preferences (an absent file is only logged).
	 */
	public void read_system_properties(String fileName) {
		InputStream in = null;
		try {
			in = VeApplication.getAppContext().getAssets().open(fileName);
			LogUtils.e("PropertiesUtil", fileName + " is encrypted and is not loaded");
		} catch (Exception e) {
			LogUtils.e("PropertiesUtil", fileName + " not found: " + e.getMessage());
		} finally {
			close(in);
		}
	}

	/** Puts every entry of the plain settings file fileName (an asset) into the preferences. */
	public void read_system_properties_no_encry(String fileName) {
		InputStream in = null;
		try {
			in = VeApplication.getAppContext().getAssets().open(fileName);
			Properties properties = new Properties();
			properties.load(in);
			for (String key : properties.stringPropertyNames()) {
				SharedPreferencesUtils.put(key, properties.getProperty(key).trim());
			}
		} catch (Exception e) {
			LogUtils.e("PropertiesUtil", fileName + " not loaded: " + e.getMessage());
		} finally {
			close(in);
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
				// nothing left to do
			}
		}
	}
}
