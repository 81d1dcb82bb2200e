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
        get() = (toPx() + 0.5f).toInt()  //To round off the value

    private fun toPx(): Float{
        val resources = Resources.getSystem()
       // intPx adds 0.5f so it rounds to nearest instead of truncating; floatPx does not.
       // Example: 14sp at scale 2.0 gives 28f.
       return TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_SP,
            value.toFloat(),
           resources.displayMetrics)
    }
}
