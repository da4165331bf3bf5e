package cn.fenritor.android.libary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Access to pictures kept in files on the device storage.
 */
public class SDCardUtils {

    /** The picture in the file at path, or null when there is no readable picture there. */
    public static Bitmap getDiskBitmap(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
