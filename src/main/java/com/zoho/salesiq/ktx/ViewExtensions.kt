/*
 * Rounded-rectangle backgrounds for views. applyRoundedCorner builds a filled, optionally stroked
 * GradientDrawable and clips the view to it. getRoundedCornersDrawable tints its drawable with a
 * color filter and takes per-corner or uniform radii, and applyRoundedCorners sets that drawable
 * as the view's background.
 */
package com.zoho.salesiq.ktx

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider

fun View.applyRoundedCorner(
    radius: Int,
    backgroundColor: Int = Color.BLACK,
    strokeWidth: Int=0,
    strokeColor: Int=Color.BLACK,
    clipView :Boolean=true
) {
    val shape = GradientDrawable()
    shape.cornerRadius = radius.toFloat()
    shape.setColor(backgroundColor)
    shape.setDither(true)
    shape.shape = GradientDrawable.RECTANGLE
    // A zero or negative width skips the stroke, so strokeColor is ignored.
    if (strokeWidth > 0) {
        shape.setStroke(strokeWidth, strokeColor)
    }
    background = shape
    // The BACKGROUND outline follows the drawable's rounded shape, so clipToOutline trims the
    // view's content to the corners.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}

fun getRoundedCornersDrawable(
    radii: FloatArray?= null,
    radius: Int? = null,
    backgroundColor: Int? = null
): GradientDrawable {
    val gd = GradientDrawable()
    if (backgroundColor != null)
        // Colors through a SRC_ATOP filter rather than a fill color; with null no filter is set.
        gd.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)

    // Per-corner radii take precedence over a single radius
    when {
        radii != null -> {
            // cornerRadii takes eight values, an x and y radius for each corner starting at
            // top-left; when neither argument is given the corners stay square.
            gd.cornerRadii = radii
        }
        radius != null -> {
            gd.cornerRadius = radius.toFloat()
        }
    }

    gd.shape = GradientDrawable.RECTANGLE
    return gd
}

fun View.applyRoundedCorners(
    radii: FloatArray?= null,
    radius: Int? = null,
    backgroundColor: Int? = null
) {
    background = getRoundedCornersDrawable(radii = radii, radius = radius, backgroundColor = backgroundColor)
}
