package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collections;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Network state, the device's address, and TLS trust in the server's own certificate. */
public class NetWorkUtils {

	/** Whether the device has a connected network. */
	public static boolean checkConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The device's IPv4 address on its network (not loopback), "" when it has none. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LogUtils.e("NetWorkUtils", "getLocalIpAddress: " + e);
		}
		return "";
	}

	/**
	 * A TLS context that trusts the certificate in the asset certName (for a server with its own
	 * certificate); the default context when that cannot be read.
	 */
	public static SSLContext getSSLContext(Context context, String certName) {
		try {
			InputStream in = context.getAssets().open(certName);
			Certificate certificate;
			try {
				certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
			} finally {
				in.close();
			}
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			keyStore.setCertificateEntry("server", certificate);
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			return sslContext;
		} catch (Exception e) {
			LogUtils.e("NetWorkUtils", "getSSLContext " + certName + ": " + e);
			try {
				return SSLContext.getDefault();
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}
	}
}
