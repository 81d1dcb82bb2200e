/*
 * A ViewPager that uses reflection to swap its private scroller for a DurationScroller whose
 * scroll factor can be changed later, and that filters touch input. When isSwipeEnabled is false,
 * the pager neither intercepts nor pages on touch. On the first page it will not intercept a drag
 * that moves right of the ACTION_DOWN point. An IllegalArgumentException from the base touch
 * handling is caught and reported as not handled.
 */
package com.zoho.salesiq.presentation.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator

import androidx.viewpager.widget.ViewPager

import java.lang.reflect.Field

import unnamed.DurationScroller

class CustomViewPager constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var initialXValue = 0f
    var isSwipeEnabled = true
    private var mScroller: DurationScroller? = null

    init {
        // If any reflective step fails, the error is swallowed: the pager keeps its stock scroller
        // and mScroller stays null.
        try {
            // step 1 : get and make accessible the declared member variable "mScroller"
            val clazz: Class<*> = ViewPager::class.java
            val scroller: Field = clazz.getDeclaredField("mScroller")
            scroller.setAccessible(true)

            // step 2 : get and make accessible the declared (static) member variable "sInterpolator"
            val interpolator: Field = clazz.getDeclaredField("sInterpolator")
            interpolator.setAccessible(true)

            // step 3 : read the existing interpolator
            val interp = interpolator.get(null) as Interpolator

            // step 4 : create our custom scroller
            mScroller = DurationScroller(context, interp)
            mScroller?.scrollFactor = 1.0

            // step 5 : apply the changes
            scroller.set(this, mScroller)
        } catch (ignored: Throwable) {
        }
    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        // Example on page 0: a down event at x=100 followed by a move to 150 gives diffX = 50, so
        // no intercept. A move to 60 gives -40, which is allowed. On other pages every event
        // passes.
        val isSwipeAllowed: Boolean = if (event.action == MotionEvent.ACTION_DOWN) {
            initialXValue = event.x
            true
        } else {
            if (currentItem == 0) {
                val diffX = event.x - initialXValue
                diffX <= 0
            } else true
        }
        return isSwipeAllowed
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (isSwipeAllowed(event) && isSwipeEnabled) {
                super.onInterceptTouchEvent(event)
            } else false
        } catch (e: IllegalArgumentException) {
            false
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            // When swiping is disabled, the event is reported as consumed but never reaches the
            // paging logic.
            if (isSwipeEnabled) {
                super.onTouchEvent(event)
            } else true
        } catch (e: IllegalArgumentException) {
            false
        }
    }


    fun setScrollDurationFactor(scrollFactor: Double) {
        // Needs the reflective setup in init to have succeeded; otherwise mScroller is null and !!
        // throws.
        mScroller!!.scrollFactor = scrollFactor
    }
}
