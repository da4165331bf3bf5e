/*
 * Turns each bitmap Glide loads by a fixed angle in degrees when Glide applies this
 * transformation.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that turns the loaded picture by the given angle in degrees.
 */
public class RotateTransformation extends BitmapTransformation {

    private final float rotateRotationAngle;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        super(context);
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // The rotation is about the origin, and createBitmap sizes the result to the rotated
        // bounds, so 90 degrees swaps width and height; true asks for filtering.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so each angle is cached separately.
        return "rotate" + rotateRotationAngle;
    }
}
