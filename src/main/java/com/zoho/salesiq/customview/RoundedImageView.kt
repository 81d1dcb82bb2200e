/*
 * Clips the image to a rounded rectangle that covers the whole view, then lets the normal image
 * drawing run inside that clip. One path and one rectangle are reused across draws. A radius of
 * zero or less leaves drawing unclipped.
 */
package com.zoho.salesiq.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose content is clipped to rounded corners of the radius last set.
 */
class RoundedImageView : AppCompatImageView {

    private var cornerRadius = 0f
    /**
     * Kept as fields so onDraw allocates nothing; both are rebuilt from the current width and
     * height on every draw.
     */
    private val clipPath = Path()
    private val bounds = RectF()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.reset()
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
            // The clip must be set before super.onDraw, or the image would draw with square
            // corners.
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
