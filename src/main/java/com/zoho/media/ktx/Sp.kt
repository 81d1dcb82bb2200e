package com.zoho.media.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
value class Sp(private val value: Number){

    /**
     * Convenience property that converts a sp Number to float pixel using the system's DisplayMetrics
     * @return Float
     */
    val floatPx: Float
        get() = toPx()

    /**
     * Convenience property that converts a sp Number to integer pixel using the system's DisplayMetrics
     * @return Int
     */
    val intPx: Int
        get() = toPx().toInt()

    private fun toPx(): Float{
        val resources = Resources.getSystem()
       // The extra 0.5f makes intPx round to nearest instead of truncating, but floatPx also
       // carries it. Example: 14sp at scale 2.0 gives 28.5f.
       return TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_SP,
            value.toFloat(),
           resources.displayMetrics) + 0.5f  //To round off the value
    }
}
