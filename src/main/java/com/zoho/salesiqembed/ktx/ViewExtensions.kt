/*
 * Provides Android view extension helpers for visibility, rounded rectangle backgrounds, gradients
 * and ripple backgrounds. Rounded shapes are GradientDrawable rectangles, and both the
 * applyRoundedCorners and setRippleDrawable paths build theirs through getRoundedCornersDrawable.
 * They then use the new background as the view's outline, so content can be clipped to the
 * corners. Shorter overloads forward to the full versions with the defaults filled in.
 */
package com.zoho.salesiqembed.ktx

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

/**
 * GONE also removes the view from layout, so it takes no space, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.applyRoundedCorner(
    radius: Int,
    backgroundColor: Int = Color.BLACK,
    strokeWidth: Int = 0,
    strokeColor: Int = Color.BLACK,
    clipView: Boolean = true
) {
    val drawable = GradientDrawable()
    drawable.cornerRadius = radius.toFloat()
    drawable.setColor(backgroundColor)
    drawable.setDither(true)
    drawable.shape = GradientDrawable.RECTANGLE
    // A width of zero or less skips the stroke entirely, and strokeColor is then ignored.
    if (strokeWidth > 0) {
        drawable.setStroke(strokeWidth, strokeColor)
    }
    background = drawable
    // Outline and clipping exist only from API 21 up. On older devices the rounded background is
    // still drawn, but child content is not clipped to it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        outlineProvider = ViewOutlineProvider.BACKGROUND
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        clipToOutline = clipView
    }
}

fun View.applyRoundedCorners(
    radii: FloatArray? = null,
    radius: Int? = null,
    backgroundColor: Int? = null,
    clipView: Boolean = true
) {
    background = getRoundedCornersDrawable(radii, radius, backgroundColor)
    // With clipView false the outline provider and clipToOutline are left as they were, whereas
    // applyRoundedCorner writes false to clipToOutline.
    if (clipView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline = clipView
        }
    }
}

fun View.applyRoundedCorners() = applyRoundedCorners(null, null, null, true)

fun View.applyRoundedCorners(radiusArray: FloatArray?) = applyRoundedCorners(radiusArray, null, null, true)

fun View.applyRoundedCorners(radiusArray: FloatArray?, cornerRadius: Int?) = applyRoundedCorners(radiusArray, cornerRadius, null, true)

fun View.applyRoundedCorners(radiusArray: FloatArray?, cornerRadius: Int?, backgroundColor: Int?) = applyRoundedCorners(radiusArray, cornerRadius, backgroundColor, true)

fun View.applyGradient(orientation: GradientDrawable.Orientation, vararg colors: Int) {
    background = GradientDrawable(orientation, colors)
}

fun getRoundedCornersDrawable(
    radii: FloatArray? = null,
    radius: Int? = null,
    backgroundColor: Int? = null,
    strokeWidth: Int? = null,
    strokeColor: Int? = null
): GradientDrawable {
    val drawable = GradientDrawable()
    // Below API 21 the color is applied as an SRC_ATOP filter rather than as a fill.
    if (backgroundColor != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.color = ColorStateList.valueOf(backgroundColor)
        } else {
            drawable.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        }
    }
    // radii win over radius. GradientDrawable reads 8 values, an x and y radius per corner
    // starting top-left, so floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) rounds only the top corners.
    // With both null the corners stay square.
    if (radii != null) {
        drawable.cornerRadii = radii
    } else if (radius != null) {
        drawable.cornerRadius = radius.toFloat()
    }
    // A stroke is drawn only when both width and color are given.
    if (strokeWidth != null && strokeColor != null) {
        drawable.setStroke(strokeWidth, strokeColor)
    }

    drawable.shape = GradientDrawable.RECTANGLE
    return drawable
}

fun View.setRippleDrawable(
    backgroundColor: Int,
    cornerRadii: FloatArray? = null,
    clipView: Boolean = true,
    rippleColor: Int = ResourceUtil.getColorAttribute(context, R.attr.siq_ripple_color)
) {
    // Any exception is logged and swallowed, so the view keeps whatever was set before the
    // failure.
    runCatching {
        // With a null mask, the ripple is bounded by the rounded content drawable.
        background = RippleDrawable (
            ColorStateList.valueOf(rippleColor),
            getRoundedCornersDrawable(cornerRadii, null, backgroundColor),
            null
        )
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = clipView
    }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
}

fun View.setRippleDrawable(backgroundColor: Int) {
    // The ripple color is read from the theme attribute of the view's context on each call.
    setRippleDrawable(backgroundColor, null, true, ResourceUtil.getColorAttribute(context, R.attr.siq_ripple_color))
}

fun View.setRippleDrawable(backgroundColor: Int, radii: FloatArray?) {
    setRippleDrawable(backgroundColor, radii, true, ResourceUtil.getColorAttribute(context, R.attr.siq_ripple_color))
}

fun View.setRippleDrawable(backgroundColor: Int, radii: FloatArray?, clipView: Boolean) {
    setRippleDrawable(backgroundColor, radii, clipView, ResourceUtil.getColorAttribute(context, R.attr.siq_ripple_color))
}
