/*
 * Animates a view's height by rewriting its layout params each frame and requesting layout, so
 * neighbouring views reflow as it changes.
 */
package com.zoho.salesiq.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks the banner strip from its height at construction to the given height (px).
 */
public class NetworkBannerAnimation extends Animation {
    private final View view;
    private final int startHeight;
    private final int targetHeight;

    public NetworkBannerAnimation(View view, int targetHeight) {
        this.view = view;
        // Read once here, so a view not yet laid out starts from 0.
        this.startHeight = view.getHeight();
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend truncated to int: from 40 to 100 at time 0.5 gives 70.
        view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
