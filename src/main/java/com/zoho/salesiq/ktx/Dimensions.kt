package com.zoho.salesiq.ktx

import android.content.res.Resources
import android.util.TypedValue

/**
 * A length in density-independent pixels (Number.dp), converted to pixels with the system's
 * display metrics.
 */
internal class Dp(val value: Number) {
    val floatPx: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

    val intPx: Int
        get() = floatPx.toInt()
}

/**
 * A length in scale-independent pixels (Number.sp), converted to pixels with the system's display
 * metrics, so it follows the font scale.
 */
internal class Sp(val value: Number) {
    val floatPx: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics)

    val intPx: Int
        get() = floatPx.toInt()
}
