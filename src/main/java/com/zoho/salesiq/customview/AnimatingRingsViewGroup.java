/*
 * Builds a background of nine rings on a 3x3 grid of the screen, each confined to its own cell.
 * Only the (Context, AttributeSet) constructor calls init, so rings exist only when the layout is
 * inflated with attributes. The static generators supply every ring's start point and radius
 * across all instances. Each instance passes its own xRandom and yRandom to its nine rings for
 * their later targets.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.security.SecureRandom;

import unnamed.AppUtils;

/**
 * Layout that shows animated rings, one per cell of a 3x3 grid.
 */
public class AnimatingRingsViewGroup extends RelativeLayout {
	/**
	 * All zeros, and init passes delay[0] to every ring, so no ring waits before its first run.
	 */
	int[] delay = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Run length in ms for each cell, where index 0 is cell 1.
	 */
	int[] duration = new int[] { 5000, 6000, 7000, 8000, 5000, 6000, 7000, 8000, 6000};
	public static SecureRandom startX = new SecureRandom();
	public static SecureRandom startY = new SecureRandom();
	public static SecureRandom radii = new SecureRandom();

	public SecureRandom xRandom = new SecureRandom();
	public SecureRandom yRandom = new SecureRandom();

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Unlike the two-argument constructor, this one and the context-only one don't call init, so
	 * the layout stays empty.
	 */
	public AnimatingRingsViewGroup(Context context, AttributeSet attrs,
								   int defStyle) {
		super(context, attrs, defStyle);
	}

	public AnimatingRingsViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimatingRingsViewGroup(Context context) {
		super(context);
	}

	/**
	 * Cells are numbered 1 to 9 row by row, so pos picks a column: 1, 4 and 7 are left, 2, 5 and 8
	 * are middle, 3, 6 and 9 are right. On a 1080 px wide screen, pos 5 gives {360, 720}; any
	 * other pos leaves {0, 0}.
	 */
	private int[] getXBounds(int pos) {
		int pw = AppUtils.getScreenWidth();
		int mw = pw / 3;
		int zh = (pw * 2) / 3;
		int[] xbounds = new int[2];

		switch(pos) {
			case 1:
			case 4:
			case 7: xbounds[1] = mw; break;
			case 2:
			case 5:
			case 8: xbounds[0] = mw; xbounds[1] = zh; break;
			case 3:
			case 6:
			case 9: xbounds[0] = zh; xbounds[1] = pw; break;
		}
		return xbounds;
	}

	/**
	 * Uses the same numbering, read by rows: on a 1920 px tall screen, pos 7 gives {1280, 1920}.
	 */
	private int[] getYBounds(int pos) {
		int ph = AppUtils.getScreenHeight();
		int mh = ph / 3;
		int zh = (ph * 2) / 3;
		int[] ybounds = new int[2];

		switch(pos) {
			case 1:
			case 2:
			case 3: ybounds[1] = mh; break;
			case 4:
			case 5:
			case 6: ybounds[0] = mh; ybounds[1] = zh; break;
			case 7:
			case 8:
			case 9: ybounds[0] = zh; ybounds[1] = ph; break;
		}
		return ybounds;
	}

	public void init() {
		Context context = SalesIQApplication.getAppContext();
		Resources resources = context.getResources();
		int color = resources.getColor(R.color.animation_ring_color);
		// Rings are added in cell order, so later cells draw above earlier ones where they
		// overlap.
		AnimatingRingView ringView1 = new AnimatingRingView(getContext(), color, duration[0], delay[0], getXBounds(1), getYBounds(1), xRandom, yRandom);
		addView(ringView1);
		AnimatingRingView ringView2 = new AnimatingRingView(getContext(), color, duration[1], delay[0], getXBounds(2), getYBounds(2), xRandom, yRandom);
		addView(ringView2);
		AnimatingRingView ringView3 = new AnimatingRingView(getContext(), color, duration[2], delay[0], getXBounds(3), getYBounds(3), xRandom, yRandom);
		addView(ringView3);
		AnimatingRingView ringView4 = new AnimatingRingView(getContext(), color, duration[3], delay[0], getXBounds(4), getYBounds(4), xRandom, yRandom);
		addView(ringView4);
		AnimatingRingView ringView5 = new AnimatingRingView(getContext(), color, duration[4], delay[0], getXBounds(5), getYBounds(5), xRandom, yRandom);
		addView(ringView5);
		AnimatingRingView ringView6 = new AnimatingRingView(getContext(), color, duration[5], delay[0], getXBounds(6), getYBounds(6), xRandom, yRandom);
		addView(ringView6);
		AnimatingRingView ringView7 = new AnimatingRingView(getContext(), color, duration[6], delay[0], getXBounds(7), getYBounds(7), xRandom, yRandom);
		addView(ringView7);
		AnimatingRingView ringView8 = new AnimatingRingView(getContext(), color, duration[7], delay[0], getXBounds(8), getYBounds(8), xRandom, yRandom);
		addView(ringView8);
		AnimatingRingView ringView9 = new AnimatingRingView(getContext(), color, duration[8], delay[0], getXBounds(9), getYBounds(9), xRandom, yRandom);
		addView(ringView9);
	}
}
