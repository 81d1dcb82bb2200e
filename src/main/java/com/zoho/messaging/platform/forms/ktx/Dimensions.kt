package com.zoho.messaging.platform.forms.ktx

import android.content.res.Resources
import android.util.TypedValue

/**
 * A size in dp (the value of Number.dp), in pixels on the system display metrics.
 */
class Dp(val value: Number) {
    val floatPx: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)
    val intPx: Int
        get() = floatPx.toInt()
}

/**
 * A size in sp (the value of Number.sp), in pixels on the system display metrics.
 */
class Sp(val value: Number) {
    val floatPx: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics)
    val intPx: Int
        get() = floatPx.toInt()
}
