/*
 * Moves and fades a view in step with a bottom sheet that is its sibling in a CoordinatorLayout.
 * layoutDependsOn makes the layout notify this behavior about any sibling whose behavior is a
 * ViewPagerBottomSheetBehavior or a BottomSheetBehavior. onDependentViewChanged turns the sheet's
 * position into a slide offset through getSlideOffset. It then sets the child's alpha to that
 * offset and moves the child down, from the Y it had on the first call, by its own height times
 * the offset.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.CoordinatorLayoutParams;
import unnamed.LayoutBehavior;

public class HideViewWithBottomSheetBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Sentinel for childStartY meaning the start position has not been recorded yet.
     */
    private static final float UNDEFINED = Float.MAX_VALUE;
    private float childStartY = UNDEFINED;
    public HideViewWithBottomSheetBehavior() {
    }

    public HideViewWithBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LayoutBehavior getBottomSheetBehavior(View bottomSheet) {
        LayoutBehavior behavior = ((CoordinatorLayoutParams) bottomSheet.getLayoutParams()).behavior;
        // Any other behavior, or none, yields null, so such views are not treated as dependencies.
        if(behavior instanceof ViewPagerBottomSheetBehavior) {
            return behavior;
        }
        else if(behavior instanceof BottomSheetBehavior) {
            return behavior;
        }
        return null;
    }

    private float getSlideOffset(CoordinatorLayout parent, View dependency, LayoutBehavior behavior) {
        int peekHeight = -1;
        if(behavior instanceof ViewPagerBottomSheetBehavior) {
            ViewPagerBottomSheetBehavior vpbb = (ViewPagerBottomSheetBehavior) behavior;
            // An automatic peek height is not read and counts as -1.
            peekHeight = vpbb.peekHeightAuto? -1 : vpbb.peekHeight;
        }
        else {
            peekHeight = ((BottomSheetBehavior) behavior).getPeekHeight();
        }
        int parentHeight = parent.getMeasuredHeight();
        float currentSheetTop = dependency.getY();
        float heightDiff = (float) parentHeight - (float) peekHeight - currentSheetTop;
        // Simplifies to sheet height minus peek height. Example: parent 1000, peek 200, sheet 800
        // tall; top at 800 (collapsed) gives 0/600 = 0, top at 200 (fully open) gives 600/600 = 1.
        // The result is not clamped, so a sheet below its peek gives a negative value.
        float actualRange  = (float) parentHeight - (float) peekHeight - ((float) parentHeight - (float) dependency.getHeight());

        return heightDiff / actualRange;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        LayoutBehavior behavior = getBottomSheetBehavior(dependency);
        return behavior != null;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        LayoutBehavior behavior = getBottomSheetBehavior(dependency);
        if (behavior != null) {
            float slideOffset = getSlideOffset(parent, dependency, behavior);
            child.setAlpha(slideOffset);
            // Recorded once, on the first change, so later offsets are measured from the original
            // spot instead of piling up.
            if(childStartY == UNDEFINED) {
                childStartY = child.getY();
            }
            child.setY(childStartY + (child.getMeasuredHeight() * slideOffset));
        }
        // Returns true even when no bottom-sheet behavior is found, telling the layout the child
        // changed.
        return true;
    }

}
