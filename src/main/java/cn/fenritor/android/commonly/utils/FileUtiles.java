/*
 * Builds view intents that hand a local file to another app: each public method picks a MIME type
 * and passes it with the path to viewIntent, which sets the file URI, the type and the flags.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Intents that open a local file in another app, by the kind of file. */
public class FileUtiles {

	private static Intent viewIntent(Context context, String path, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a non-activity context; the read flag grants
		// the receiving app read access to the URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Data and type are set in one call because setData and setType each clear the other.
		intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
		return intent;
	}

	public static Intent getImageFileIntent(Context context, String path) {
		// The wildcard type lets any image viewer match, whatever the image format.
		return viewIntent(context, path, "image/*");
	}

	public static Intent getWordFileIntent(Context context, String path) {
		return viewIntent(context, path, "application/msword");
	}

	public static Intent getExcelFileIntent(Context context, String path) {
		return viewIntent(context, path, "application/vnd.ms-excel");
	}

	public static Intent getPPTFileIntent(Context context, String path) {
		return viewIntent(context, path, "application/vnd.ms-powerpoint");
	}

	public static Intent getTextFileIntent(Context context, String path) {
		return viewIntent(context, path, "text/plain");
	}

	public static Intent getPdfFileIntent(Context context, String path) {
		return viewIntent(context, path, "application/pdf");
	}
}
