package cn.fenritor.android.commonly.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View animations: the city-swap slides of the search screens, folding sections open and shut,
 * the fly-to-bar of the compare button and the pulsing prompt of the voice dialog.
 */
public class AnimatorUtils {

	private static final long DURATION = 300;

	/** Told when an animation has ended. */
	public interface OnFinshListener {
		void isFinish(boolean b);
	}

	private static void notifyEnd(Animator animator, final OnFinshListener listener) {
		if (listener != null) {
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					listener.isFinish(true);
				}
			});
		}
	}

	/**
	 * Folds view open (isShow) from no height to its full height, or shut to no height and then
	 * GONE.
	 */
	public static void animateForVisableOrGone(final View view, final boolean isShow, OnFinshListener listener) {
		if (view == null) {
			return;
		}
		if (isShow == (view.getVisibility() == View.VISIBLE)) {
			if (listener != null) {
				listener.isFinish(true);
			}
			return;
		}
		int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()) != null ? ((View) view.getParent()).getWidth() : 0,
				View.MeasureSpec.AT_MOST);
		view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int fullHeight = view.getMeasuredHeight();
		ValueAnimator animator = isShow ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(view.getHeight(), 0);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.height = (Integer) animation.getAnimatedValue();
				view.setLayoutParams(params);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				view.setLayoutParams(params);
				if (!isShow) {
					view.setVisibility(View.GONE);
				}
			}
		});
		notifyEnd(animator, listener);
		if (isShow) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = 0;
			view.setLayoutParams(params);
			view.setVisibility(View.VISIBLE);
		}
		animator.setDuration(DURATION).start();
	}

	/** Slides view from where it is laid out by length (to the right when isRight, else left). */
	public static void translateXCity(View view, boolean isRight, int length) {
		translateXCity(view, isRight, length, null, (int) DURATION);
	}

	public static void translateXCity(View view, boolean isRight, int length, OnFinshListener listener, int duration) {
		slide(view, "translationX", 0, isRight ? length : -length, listener, duration);
	}

	/** Slides view back to where it is laid out, moving right when isRight (it was length away). */
	public static void translateXCity2(View view, boolean isRight, int length) {
		translateXCity2(view, isRight, length, null, (int) DURATION);
	}

	public static void translateXCity2(View view, boolean isRight, int length, OnFinshListener listener, int duration) {
		slide(view, "translationX", isRight ? -length : length, 0, listener, duration);
	}

	/** Slides view from where it is laid out by length, down when isDown, else up. */
	public static void translateYCity(View view, boolean isDown, int length) {
		slide(view, "translationY", 0, isDown ? length : -length, null, (int) DURATION);
	}

	/** Slides view back to where it is laid out, moving down when isDown (it was length away). */
	public static void translateYCity2(View view, boolean isDown, int length) {
		slide(view, "translationY", isDown ? -length : length, 0, null, (int) DURATION);
	}

	private static void slide(View view, String property, float from, float to, OnFinshListener listener, int duration) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
		notifyEnd(animator, listener);
		animator.setDuration(duration).start();
	}

	/**
	 * Flies image (shown for the flight) from where it is laid out to target (the compare bar),
	 * shrinking, then hides it again.
	 */
	public static void translateXY(final ImageView image, View target) {
		int[] from = new int[2];
		int[] to = new int[2];
		image.getLocationOnScreen(from);
		target.getLocationOnScreen(to);
		image.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(image, "translationX", 0, to[0] - from[0]),
				ObjectAnimator.ofFloat(image, "translationY", 0, to[1] - from[1]), ObjectAnimator.ofFloat(image, "scaleX", 1f, 0.3f),
				ObjectAnimator.ofFloat(image, "scaleY", 1f, 0.3f));
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				image.setVisibility(View.INVISIBLE);
				image.setTranslationX(0);
				image.setTranslationY(0);
				image.setScaleX(1f);
				image.setScaleY(1f);
			}
		});
		set.setDuration(600).start();
	}

	/** Makes the text pulse (grow and shrink) without end, one beat every duration ms. */
	public static void rotationScaleXY(TextView view, int duration) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
		scaleX.setRepeatCount(ValueAnimator.INFINITE);
		scaleY.setRepeatCount(ValueAnimator.INFINITE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY);
		set.setDuration(duration).start();
	}
}
