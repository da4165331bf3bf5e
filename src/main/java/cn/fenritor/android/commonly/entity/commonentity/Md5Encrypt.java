/*
 * Hashes text with MD5 over its UTF-8 bytes and turns the digest into lowercase hex.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：密码和请求签名都用它
 */
public class Md5Encrypt {

	/**
	 * Index n gives the hex digit for the 4-bit value n, so 10 maps to 'a'.
	 */
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 返回 text 的 UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String md5(String text) {
		try {
			// A null text throws a NullPointerException here, before any hashing happens.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// MD5 gives 16 bytes, and each byte becomes two hex characters, so the result is
			// always 32 chars.
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Bytes are signed, so the shift sign-extends; the mask keeps only the high
				// nibble. For example, byte 0xff is -1, -1 >> 4 is still -1, and & 0x0f gives 15,
				// which is 'f'.
				out[i * 2] = DIGITS[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = DIGITS[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must support MD5 and UTF-8, so these checked exceptions are rethrown
			// as unchecked ones.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
