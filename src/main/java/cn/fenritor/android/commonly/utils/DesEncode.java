package cn.fenritor.android.commonly.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The DES encoding the protocol uses for secrets sent to and received from the back end
 * (passwords, payment keys): DES/CBC/PKCS5Padding with the shared key (also the IV), carried as
 * Base64 text. The shared key is the back end's; this build carries a placeholder.
 */
public class DesEncode {

	private static final String DES_KEY = "YOUR_DES_KEY";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static Cipher cipher(int mode) throws Exception {
		byte[] key = DES_KEY.getBytes(UTF8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
				new IvParameterSpec(key, 0, 8));
		return cipher;
	}

	/** text encrypted and written as Base64; "" for null or when it cannot be encrypted. */
	public static String encryptBase64(String text) {
		if (text == null) {
			return "";
		}
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtils.e("DesEncode", "encrypt: " + e);
			return "";
		}
	}

	/** Base64 text decrypted; "" for null or text that is not such a value. */
	public static String decryptBase64(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
		} catch (Exception e) {
			LogUtils.e("DesEncode", "decrypt: " + e);
			return "";
		}
	}
}
