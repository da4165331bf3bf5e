package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices: double sums and products such as 0.1 + 0.2 are computed
 * through BigDecimal of their decimal text, so no binary rounding error shows up in amounts.
 */
public class Arith {

	/** Digits kept after the point by div without a scale. */
	private static final int DEF_DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/** v1 / v2 rounded half up to 10 digits after the point. */
	public static double div(double v1, double v2) {
		return div(v1, v2, DEF_DIV_SCALE);
	}

	/** v1 / v2 rounded half up to scale digits after the point. */
	public static double div(double v1, double v2, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	/** v rounded half up to scale digits after the point. */
	public static double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
