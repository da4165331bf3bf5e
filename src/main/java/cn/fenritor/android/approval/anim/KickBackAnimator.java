package cn.fenritor.android.approval.anim;

import android.animation.TypeEvaluator;

/**
 * Back ease-out evaluator: the value runs a little past its end (about 10 %) and springs back,
 * so the entries of the add menu kick into place. The curve is worked out on the time scale set
 * by setDuration (t from 0 to duration); with no duration the plain fraction is used.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
	/** Overshoot of the back easing; 1.70158 gives the usual 10 %. */
	private final float s = 1.70158f;
	private float mDuration = 0f;

	public void setDuration(float duration) {
		mDuration = duration;
	}

	@Override
	public Float evaluate(float fraction, Float startValue, Float endValue) {
		float d = mDuration > 0 ? mDuration : 1f;
		float t = d * fraction;
		float b = startValue;
		float c = endValue - startValue;
		return calculate(t, b, c, d);
	}

	private float calculate(float t, float b, float c, float d) {
		t = t / d - 1;
		return c * (t * t * ((s + 1) * t + s) + 1) + b;
	}
}
