package cn.fenritor.android.commonly.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory (three box-blur passes each way, close to a Gaussian of the radius),
 * for frosted backgrounds.
 */
public class FastBlur {

	/**
	 * bitmap blurred by radius pixels; the result is drawn into bitmap itself when
	 * canReuseInBitmap (it must then be mutable), else into a copy. null when radius < 1.
	 */
	public static Bitmap doBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
		if (radius < 1) {
			return null;
		}
		Bitmap result = canReuseInBitmap && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = result.getWidth();
		int h = result.getHeight();
		int[] pixels = new int[w * h];
		result.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] buffer = new int[w * h];
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, buffer, w, h, radius, true);
			boxBlur(buffer, pixels, w, h, radius, false);
		}
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/** One box blur along rows (horizontal) or columns, from src into dst. */
	private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			int a = 0, red = 0, green = 0, blue = 0;
			int count = 0;
			for (int i = -r; i <= r; i++) {
				int p = src[index(line, Math.min(Math.max(i, 0), length - 1), w, horizontal)];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				green += (p >> 8) & 0xff;
				blue += p & 0xff;
				count++;
			}
			for (int i = 0; i < length; i++) {
				dst[index(line, i, w, horizontal)] = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
				int out = src[index(line, Math.max(i - r, 0), w, horizontal)];
				int in = src[index(line, Math.min(i + r + 1, length - 1), w, horizontal)];
				a += (in >>> 24) - (out >>> 24);
				red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
				green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
				blue += (in & 0xff) - (out & 0xff);
			}
		}
	}

	private static int index(int line, int i, int w, boolean horizontal) {
		return horizontal ? line * w + i : i * w + line;
	}
}
