package com.zoho.media.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
value class Dp(private val value: Number){

    /**
     * Convenience property that converts a dp Number to float pixel using the system's DisplayMetrics
     * @return Float
     */
    val floatPx: Float
        get() = toPx()

    /**
     * Convenience property that converts a dp Number to integer pixel using the system's DisplayMetrics
     * @return Int
     */
    val intPx: Int
        get() = toPx().toInt()

    /**
     * Example: at density 2.0, 12.dp gives 24f for floatPx; intPx truncates toward zero.
     */
    private fun toPx(): Float{
        // System resources give device-wide display metrics, ignoring any context-specific
        // configuration.
        val resources = Resources.getSystem()
       return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
           resources.displayMetrics)
    }
}
