/*
 * Damps flings, tracks how far the first child can scroll, and reports scroll changes to an
 * optional listener, both as raw offsets and as a percentage of that range. init registers a
 * NestedScrollLayoutListener on global layout, and the static onGlobalLayout recomputes the range.
 * Callbacks are withheld until a range has been computed.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import unnamed.NestedScrollLayoutListener;

public class CustomNestedScrollView extends NestedScrollView {
    /**
     * -1 means the range has not been measured yet, and scroll callbacks are suppressed while it
     * holds.
     */
    private int maxScrollRange = -1;
    private OnScrollChangeListener customScrollChangeListener;
    /**
     * Example: a fling of 5000 px/s becomes 2000. The compound assignment truncates the product
     * back to int.
     */
    private static final float FLING_DAMPING_FACTOR = .4F;

    public interface OnScrollChangeListener{
        public void onScrollChange(NestedScrollView v, int scrollX,int scrollY,int oldScrollX,int oldScrollY);
        public void onLinearScrollChange(NestedScrollView v,float scrollPercentage);
    }

    public CustomNestedScrollView(Context context) {
        super(context,null);
        init();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFillViewport(true);
        setSmoothScrollingEnabled(true);
        getViewTreeObserver().addOnGlobalLayoutListener(new NestedScrollLayoutListener(this,2));
    }

    public static void onGlobalLayout(CustomNestedScrollView view) {
        view.updateMaxScrollRange();
    }

    /**
     * Requires a child at index 0. The range is the child's height minus the viewport height.
     */
    private void updateMaxScrollRange() {
        maxScrollRange = getChildAt(0).getHeight() - getHeight();
    }

    @Override
    public void fling(int velocityY) {
        velocityY *= FLING_DAMPING_FACTOR;
        super.fling(velocityY);
    }


    /**
     * Percentage example: with range 1000 and t 250, the listener receives 25.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(maxScrollRange != -1 && customScrollChangeListener != null){
            customScrollChangeListener.onScrollChange(this,l,t,oldl,oldt);
            customScrollChangeListener.onLinearScrollChange(this,((float)t/ (float)maxScrollRange)*100);
        }
    }

    public void setOnCustomScrollChangeListener(OnScrollChangeListener customListener){
        customScrollChangeListener = customListener;
    }
}
