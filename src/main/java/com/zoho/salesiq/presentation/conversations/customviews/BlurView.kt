/*
 * Draws a blurred copy of the part of viewToBlur that lies under this view. On a nonzero size
 * change it allocates a downscaled bitmap and a canvas that is shifted by the on-screen offset
 * between the two views and scaled down. On each draw, updateBlur renders viewToBlur into that
 * canvas and replaces the bitmap with the result of blurBitmap. draw then paints that bitmap
 * scaled back up before the view's own content. If blur is disabled or no usable size has been
 * seen, drawing falls back to plain View drawing.
 */
package com.zoho.salesiq.presentation.conversations.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.ceil

import unnamed.blurBitmap

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var viewToBlur: View? = null

    var blurEnabled: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    var blurRadius: Float = 25f

    var downScaleFactor: Float = 8f

    private var canvasBitmap: Bitmap? = null
    private var canvas: Canvas? = null

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * The ratio of the view width to the bitmap width. It is used to scale down when capturing and
     * to scale up when painting.
     */
    private var canvasScaleFactor: Float = 1f

    private var initialized: Boolean = false
    private val roundingValue: Int = 64


    private fun updateBlur() {
        if (!blurEnabled || !initialized) {
            return
        }
        // The previous bitmap is recycled before a new one of the current measured size replaces
        // it.
        canvasBitmap?.recycle()

        createBitmap(measuredWidth, measuredHeight)
        createAndScaleCanvas()

        canvas?.let { c ->
            viewToBlur?.draw(c)
        }

        canvasBitmap = this.canvasBitmap.blurBitmap(context,blurRadius)

    }


    private fun createAndScaleCanvas() {
        canvas = Canvas(canvasBitmap!!)

        val destinationLocation = IntArray(2)
        val sourceLocation = IntArray(2)
        viewToBlur?.getLocationOnScreen(destinationLocation)
        this.getLocationOnScreen(sourceLocation)

        // These offsets, divided by the scale, shift the canvas so that the point of viewToBlur
        // under this view's top-left corner lands at the bitmap origin.
        val leftOffset: Int = sourceLocation[0] - destinationLocation[0]
        val topOffset: Int = sourceLocation[1] - destinationLocation[1]
        canvas?.translate(
            -leftOffset.toFloat() / canvasScaleFactor,
            -topOffset.toFloat() / canvasScaleFactor
        )


        canvas?.scale((1f / canvasScaleFactor), (1f / canvasScaleFactor))
    }

    private fun createBitmap(measuredWidth:Int, measuredHeight: Int) {
        // Bitmap size should be scaled by downScaleFactor.

        var bitmapWidth: Int = ceil(measuredWidth/ downScaleFactor).toInt()
        // Rounds the width up to a multiple of 64. Example: 1080 / 8 = 135, and 135 % 64 = 7, so
        // 57 is added to give 192. The scale factor is then 1080 / 192 = 5.625, and a height of
        // 1920 gives ceil(341.33) = 342.
        bitmapWidth = bitmapWidth + ((roundingValue - bitmapWidth % roundingValue).takeIf { bitmapWidth % roundingValue != 0 } ?: 0)
        canvasScaleFactor = measuredWidth.toFloat() / bitmapWidth
        val bitmapHeight = ceil(measuredHeight / canvasScaleFactor).toInt()



        canvasBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The width or height downscales to zero only when it is zero itself. In that case the
        // view skips drawing and stays uninitialized.
        if (ceil(w / downScaleFactor).toInt() == 0 || ceil(h / downScaleFactor).toInt() == 0) {
            setWillNotDraw(true)
        } else {
            setWillNotDraw(false)

            createBitmap(w, h)
            createAndScaleCanvas()
            initialized = true
        }
    }

    override fun draw(canvas: Canvas) {
        if (!blurEnabled || !initialized) {
            super.draw(canvas)
            return
        }
        // When called with its own offscreen canvas (viewToBlur drawing this view during
        // updateBlur), it draws nothing, so the blur pass never re-enters itself.
        if (canvas !== this.canvas) {
            updateBlur()
            canvas.save()
            // Scaling back up by canvasScaleFactor makes the small bitmap cover the whole view.
            canvas.scale(canvasScaleFactor, canvasScaleFactor)
            canvas.drawBitmap(canvasBitmap!!, 0f, 0f, bitmapPaint)
            canvas.restore()
            super.draw(canvas)
        }
    }
}
