/*
 * Context helpers that read theme attributes, the real display size and metrics, and the system
 * bar heights from framework dimension resources. Each function stands alone and shares no state
 * with the others.
 */
package com.zoho.messaging.platform.forms.ktx

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.RequiresApi

fun Context.getAttributeColor(attributeId: Int): Int {
    val typedValue = TypedValue()
    // References are not followed here, so when the attribute points at a color resource, data
    // holds that resource id. Both branches pass it to getColor, and API 23 and up use the
    // theme-aware overload.
    this.theme.resolveAttribute(attributeId, typedValue, false)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this.resources.getColor(
        typedValue.data, this.theme
    )
    else this.resources.getColor(typedValue.data)
}

fun Context.resolveAttributeResource(attributeId: Int): Int {
    val typedValue = TypedValue()
    // References are followed here, so resourceId names the final resource, or is 0 when the
    // attribute holds a plain value.
    this.theme.resolveAttribute(attributeId, typedValue, true)
    return typedValue.resourceId
}

@RequiresApi(Build.VERSION_CODES.R)
fun Context.getRealScreenSize() = Point().apply {
    // If the context has no display, the Point stays at 0,0.
    this@getRealScreenSize.display?.getRealSize(this)
}

@RequiresApi(Build.VERSION_CODES.R)
fun Context.getDisplayMetrics(): DisplayMetrics {
    return DisplayMetrics().also {
        // If there is no display, the metrics keep their default values.
        display?.getRealMetrics(it)
    }
}

fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when this framework dimen is absent, so the height falls back to 0.
    val result: Int = this.resources
        .getIdentifier("status_bar_height", "dimen", "android")
        .takeIf { it > 0 }
        ?.run(this.resources::getDimensionPixelSize) ?: 0
    return result
}

fun Context.getNavigationBarHeight(): Int {
    // The same fallback to 0 as the status bar lookup applies.
    val result: Int = this.resources
        .getIdentifier("navigation_bar_height", "dimen", "android")
        .takeIf { it > 0 }
        ?.run(this.resources::getDimensionPixelSize) ?: 0
    return result
}
