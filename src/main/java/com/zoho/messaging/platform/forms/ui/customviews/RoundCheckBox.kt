/*
 * Draws the check box as a circle in the theme's accent color: a filled disc with a white check
 * icon centered on it when checked, and a plain ring when unchecked. The check icon is drawn once
 * at construction into a white-tinted bitmap scaled to an 18 dp square, so onDraw only has to copy
 * that bitmap. Changing the checked state triggers a redraw so the new look shows at once.
 */
package com.zoho.messaging.platform.forms.ui.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import com.zoho.salesiq.R

import unnamed.dpToPx
import unnamed.getColorFromAttr

internal class RoundCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    private val strokePaint = Paint()
    private val fillPaint = Paint()
    /**
     * Built in init, first at the drawable's intrinsic size and then replaced by an 18 dp square
     * copy.
     */
    private var checkBitmap: Bitmap

    init {
        val res = resources
        val theme = context.theme
        // The !! makes construction throw if the drawable cannot be loaded.
        val doneDrawable = res.getDrawable(R.drawable.ic_done, theme)!!

        // Bitmap.createBitmap throws if the drawable reports a non-positive intrinsic width or
        // height.
        checkBitmap = Bitmap.createBitmap(
            doneDrawable.intrinsicWidth,
            doneDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(checkBitmap)
        // SRC_IN keeps the icon's alpha but paints every visible pixel white, so the check shows
        // on the accent disc whatever color the drawable has.
        doneDrawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        doneDrawable.setBounds(0, 0, canvas.width, canvas.height)
        doneDrawable.draw(canvas)

        // The same size is used for both sides, so a non-square icon is stretched; filter=false
        // scales without smoothing.
        checkBitmap = Bitmap.createScaledBitmap(
            checkBitmap,
            CHECK_ICON_SIZE_IN_DP.dpToPx().toInt(),
            CHECK_ICON_SIZE_IN_DP.dpToPx().toInt(),
            false,
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillPaint.isAntiAlias = true
        strokePaint.isAntiAlias = true
        if (isChecked) {
            strokePaint.style = Paint.Style.FILL
            fillPaint.style = Paint.Style.FILL
            fillPaint.strokeWidth = STROKE_WIDTH_IN_DP.dpToPx()
            fillPaint.color = context.getColorFromAttr(android.R.attr.colorAccent)
            // The radius is half the width only, so the disc spans the view's width and is
            // centered vertically.
            canvas.drawCircle(
                this@RoundCheckBox.width / 2f,
                this@RoundCheckBox.height / 2f,
                this@RoundCheckBox.width / 2f,
                fillPaint,
            )
            // The view size is halved as an integer and the bitmap size as a float; for example, a
            // 100 px wide view and a 54 px bitmap give 50 - 27 = 23.
            val checkLeft = (this@RoundCheckBox.width / 2) - (checkBitmap.width / 2f)
            val checkTop = (this@RoundCheckBox.height / 2) - (checkBitmap.height / 2f)
            canvas.drawBitmap(checkBitmap, checkLeft, checkTop, strokePaint)
        } else {
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = context.getColorFromAttr(android.R.attr.colorAccent)
            strokePaint.strokeWidth = STROKE_WIDTH_IN_DP.dpToPx()
            // The radius is reduced by the full stroke width so the ring, which straddles the
            // circle's edge, stays inside the view; for example, width 60 px at density 2 gives 30
            // - 4 = 26.
            canvas.drawCircle(
                (this@RoundCheckBox.width / 2).toFloat(),
                (this@RoundCheckBox.height / 2).toFloat(),
                (this@RoundCheckBox.width / 2 - STROKE_WIDTH_IN_DP.dpToPx()).toFloat(),
                strokePaint,
            )
        }
    }

    private companion object {
        const val STROKE_WIDTH_IN_DP = 2
        const val CHECK_ICON_SIZE_IN_DP = 18
    }

    /**
     * invalidate makes programmatic state changes redraw the circle as well as user taps.
     */
    override fun setChecked(isChecked: Boolean) {
        super.setChecked(isChecked)
        invalidate()
    }
}
