package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The profile photo crop view of the accounts library: shows the photo fitted to the view with the
 * crop circle over its centred square, which is the part cropped. The app uses its dp to pixel
 * conversion.
 */
class PhotoCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = dpToPx(2).toFloat()
    }

    fun setBitmap(picture: Bitmap?) {
        bitmap = picture
        invalidate()
    }

    /** The cropped part of the photo: its centred square. */
    fun getBitmap(): Bitmap {
        val source = bitmap!!
        val crop = cropRect(source)
        return Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height())
    }

    /** Where the crop lies in the photo, in the photo's pixels. */
    fun getImageCoordinates(): HashMap<String, Int> {
        val crop = cropRect(bitmap!!)
        return hashMapOf("x" to crop.left, "y" to crop.top, "width" to crop.width(), "height" to crop.height())
    }

    private fun cropRect(source: Bitmap): Rect {
        val side = minOf(source.width, source.height)
        val left = (source.width - side) / 2
        val top = (source.height - side) / 2
        return Rect(left, top, left + side, top + side)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        val w = source.width * scale
        val h = source.height * scale
        val dest = RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        canvas.drawBitmap(source, null, dest, paint)
        canvas.drawCircle(width / 2f, height / 2f, minOf(w, h) / 2, framePaint)
    }

    companion object {
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
