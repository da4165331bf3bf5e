package cn.fenritor.android.commonly.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File copies and whole-file text reads and writes (UTF-8). */
public class FileUtils {

	/** Copies source to dest, making dest's folder when needed. */
	public static void copyFile(File source, File dest) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			write(in, dest);
		} finally {
			in.close();
		}
	}

	/** Copies the stream into the file at path and closes the stream; whether it worked. */
	public static boolean copyFile(InputStream in, String path) {
		try {
			write(in, new File(path));
			return true;
		} catch (IOException e) {
			LogUtils.e("FileUtils", "copy to " + path + ": " + e);
			return false;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// already copied or failed
			}
		}
	}

	private static void write(InputStream in, File dest) throws IOException {
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
	}

	/** The size of the file in bytes (0 when it does not exist). */
	public static int getFileSize(File file) {
		return file.exists() ? (int) file.length() : 0;
	}

	public static String readFileToString(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** Writes text as the whole content of file. */
	public static void write(File file, String text) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
