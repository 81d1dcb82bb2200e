/*
 * ViewPager whose private scroller is replaced by reflection with a ScrollerCustomDuration that
 * reuses ViewPager's own interpolator, so setScrollDurationFactor can change how long page-change
 * scrolls take.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.zoho.salesiq.util.ScrollerCustomDuration;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private ScrollerCustomDuration mScroller = null;

    public CustomViewPager(Context context) {
        super(context);
        postInitViewPager();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        // If either reflected field is missing or inaccessible, the exception is swallowed,
        // mScroller stays null and setScrollDurationFactor does nothing.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (mScroller != null) {
            mScroller.setScrollDurationFactor(scrollFactor);
        }
    }


}
