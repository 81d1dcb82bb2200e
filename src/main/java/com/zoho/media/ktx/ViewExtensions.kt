/*
 * Styles views with colors, rounded backgrounds and theme ripples, and shows or hides the soft
 * keyboard. Sizes come in as pixels or as Dp values, which are converted with the system display
 * metrics.
 */
package com.zoho.media.ktx

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import kotlin.math.roundToInt

fun View.adjustAlphaColor(color : Int, alphaFactor: Float ){
    // Scales the color's own alpha and rounds it, keeping RGB, so alpha 200 with factor 0.5 gives
    // 100.
    this.setBackgroundColor(Color.argb((Color.alpha(color) * alphaFactor).roundToInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)))
}

/**
 * Color -100 means no fill is set, so the drawable stays transparent.
 */
fun View.adjustCornerRadius(topRadius: Float = 12.dp.floatPx, bottomRadius: Float = 0.dp.floatPx, color: Int = -100) = GradientDrawable().apply{
    shape = GradientDrawable.RECTANGLE
    // Each corner takes an x/y pair in the order top-left, top-right, bottom-right, bottom-left,
    // so only the top corners use topRadius.
    cornerRadii = floatArrayOf(
        topRadius, topRadius,
        topRadius, topRadius,
        bottomRadius, bottomRadius,
        bottomRadius, bottomRadius
    )
    if(color != -100)setColor(color)
}.let { background = it }

fun View.applyRoundedCorner(
    radius: Dp,
    backgroundColor: Int = Color.BLACK,
    strokeWidth: Dp = 0.dp,
    strokeColor: Int = Color.BLACK,
    clipView: Boolean = true
) {
    val drawable = GradientDrawable().apply {
        this.cornerRadius = radius.floatPx
        setColor(backgroundColor)
        setDither(true)
        shape = GradientDrawable.RECTANGLE
        // A stroke is drawn only when its width is at least one whole pixel.
        if(strokeWidth.intPx > 0.dp.intPx){
            setStroke(strokeWidth.intPx, strokeColor)
        }
    }
    background = drawable
    // Taking the outline from the rounded background lets clipToOutline clip the view to the same
    // corners.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}

/**
 * Extension function on View which forces opens the keyboard
 */
fun View.forceShowKeyboard() {
    // Without a window token the view is not attached, so nothing happens.
    if (windowToken != null) {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Extension function on View which hides the open keyboard (if any)
 */
fun View.hideKeyboard() {
    windowToken?.let {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it, 0)
    }
}

/**
 *  Extension function on View which sets background with ripple effect
 */
fun View.setSelectableBackground() {
    val outValue = TypedValue()
    // Resolving references makes resourceId hold the ripple drawable that the theme attribute
    // points to.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue,true)
    setBackgroundResource(outValue.resourceId)
}
