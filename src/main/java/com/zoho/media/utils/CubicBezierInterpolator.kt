package com.zoho.media.utils

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * Interpolator along the cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2).
 */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) :
    Interpolator by PathInterpolator(x1, y1, x2, y2) {

    companion object {
        @JvmField
        val DEFAULT = CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f)
    }
}
