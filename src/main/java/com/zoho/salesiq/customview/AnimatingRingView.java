/*
 * Animates one ring through a loop of AnimatorSets. Each set moves the ring's translation between
 * two random points within xbounds and ybounds and fades its alpha over the same duration.
 * RingAnimationListener drives the loop: at each end it builds the next set from the last target
 * to a new one, and it rewrites the outer fields deltaX, deltaY, translate, alpha and animatorset.
 * Attach and detach start or cancel whichever set is current, and the detached flag keeps a
 * cancelled set from scheduling another.
 */
package com.zoho.salesiq.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.security.SecureRandom;

import unnamed.AppUtils;

/**
 * Draws a filled circle and, after an optional delay, drifts it through one screen region while
 * fading it in and out. Each finished run schedules the next one, so it runs until the view is
 * detached, and starts again when it is attached.
 */
public class AnimatingRingView extends View {
	Context context;

	private Paint ringPaint;
	int color, radius, duration, delay;
	/**
	 * {min, max} pixel ranges for the translation on each axis.
	 */
	int[] xbounds, ybounds;
	ObjectAnimator translate, alpha;
	AnimatorSet animatorset;
	/**
	 * Target translation of the current run; the next run starts from it, so the ring doesn't jump
	 * between runs.
	 */
	int deltaX, deltaY;
	int width = 0;
	int height = 0;
	public SecureRandom xRandom;
	public SecureRandom yRandom;
	/**
	 * Needed because cancel() also delivers onAnimationEnd; without this flag, a detach would
	 * schedule a fresh run.
	 */
	private boolean detached = false;

	public AnimatingRingView(Context context, int color, int animDuration, int animDelay, final int[] xbounds, int[] ybounds, SecureRandom xRandom, SecureRandom yRandom) {
		super(context);
		this.context = context;
		this.color = color;
		this.duration = animDuration;
		this.delay = animDelay;
		this.xbounds = xbounds;
		this.ybounds = ybounds;
		this.xRandom = xRandom;
		this.yRandom = yRandom;
		init();
	}

	public int getRadius() {
		return radius;
	}

	public void init() {
		ringPaint = new Paint();
		ringPaint.setColor(color);
		ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Picked between a tenth and a seventh of the screen width, e.g. 108 to 154 px on a 1080
		// px screen.
		radius = AppUtils.randomInRange(AnimatingRingsViewGroup.radii, AppUtils.getScreenWidth() / 10, AppUtils.getScreenWidth() / 7);
		//Only start the animation once
		if(translate == null) {
			setAlpha(0);
			//Animation
			int sX = AppUtils.randomInRange(AnimatingRingsViewGroup.startX, xbounds[0], xbounds[1]);
			deltaX = AppUtils.randomInRange(xRandom, xbounds[0], xbounds[1]);
			int sY = AppUtils.randomInRange(AnimatingRingsViewGroup.startY, ybounds[0], ybounds[1]);
			deltaY = AppUtils.randomInRange(yRandom, ybounds[0], ybounds[1]);
			PropertyValuesHolder X
					= PropertyValuesHolder.ofFloat(TRANSLATION_X, new float[]{ sX, deltaX });
			PropertyValuesHolder Y
					= PropertyValuesHolder.ofFloat(TRANSLATION_Y, new float[]{ sY, deltaY });
			translate = ObjectAnimator.ofPropertyValuesHolder(this, X, Y);
			translate.setDuration(duration);

			// Opacity peaks at 0.6 mid-run, e.g. 3000 ms into a 6000 ms run, and ends at 0, so the
			// next run starts unseen.
			alpha = ObjectAnimator.ofFloat(this, ALPHA, new float[] {0, 0.6f, 0});
			alpha.setDuration(duration);

			animatorset = new AnimatorSet();
			// after(delay) holds translate back and with(alpha) starts alpha with it, so both
			// begin once the delay is over.
			animatorset.play(translate).after(delay).with(alpha);
			Animator.AnimatorListener animatorListener = new RingAnimationListener(this);
			animatorset.addListener(animatorListener);
			animatorset.setInterpolator(new LinearInterpolator());
			animatorset.start();
		}
	}

	public class RingAnimationListener implements Animator.AnimatorListener {
		AnimatingRingView animatingRingView;

		public RingAnimationListener(AnimatingRingView animatingRingView){
			this.animatingRingView = animatingRingView;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (detached) {
				return;
			}
			try {
				animatingRingView.setDrawingCacheEnabled(false);
				int lastDx = deltaX;
				deltaX = AppUtils.randomInRange(xRandom, xbounds[0], xbounds[1]);
				int lastDy = deltaY;
				// The upper bound is cut by the diameter: bounds {1200, 1800} with radius 120 give
				// 1560, which keeps the ring's bottom edge at 1800 at most; the first run in init
				// has no such cut.
				deltaY = AppUtils.randomInRange(yRandom, ybounds[0], Math.abs(ybounds[1] - radius*2)); // Subtract two times radius of view to stay in bounds
				PropertyValuesHolder X
						= PropertyValuesHolder.ofFloat(TRANSLATION_X, lastDx, deltaX);
				PropertyValuesHolder Y
						= PropertyValuesHolder.ofFloat(TRANSLATION_Y, lastDy, deltaY);
				translate = ObjectAnimator.ofPropertyValuesHolder(animatingRingView, X, Y);
				translate.setDuration(duration);

				alpha = ObjectAnimator.ofFloat(animatingRingView, ALPHA, new float[] {0, 0.6f, 0});
				alpha.setDuration(duration);

				animatorset = new AnimatorSet();
				animatorset.play(translate).with(alpha);
				animatorset.addListener(new RingAnimationListener(animatingRingView));
				animatorset.setInterpolator(new LinearInterpolator());
				animatorset.start();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationStart(Animator animation) {
			animatingRingView.setDrawingCacheEnabled(true);

		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
		// A set cancelled on detach is no longer started, so it replays from its beginning; a set
		// that is still running is left alone.
		if (animatorset != null && !animatorset.isStarted()) {
			animatorset.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		detached = true;
		if (animatorset != null) {
			animatorset.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(width/2, height/2, radius, ringPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The box is the ring's diameter as far as the parent's spec allows; onDraw centers the
		// circle in it.
		int dimen = radius*2;
		this.width = resolveSize(dimen, widthMeasureSpec);
		this.height = resolveSize(dimen, heightMeasureSpec);

		setMeasuredDimension(this.width, this.height);
	}
}
