/*
 * Draws one stroked arc inside the view's padding. In determinate mode the arc runs clockwise from
 * the top over progress × 3.6 degrees; in indeterminate mode a 90-degree arc is drawn and a
 * ValueAnimator rotates its start once per second. The animator runs only while the view is
 * attached and visible: the setter, attach, detach and visibility callbacks start and stop it.
 */
package com.zoho.livechat.android.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The ring over a file row's action icon while its file is uploaded or downloaded: the share done
 * (0 to 100) as an arc, or, while that is not known (indeterminate), a quarter arc turning. The
 * image and audio rows set its colour, the mode and the progress, and stop the turn.
 */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // 3 dp in pixels, e.g. 9 px at density 3.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val bounds = RectF()
    private var progress = 0f
    /**
     * Canvas angles run clockwise from three o'clock, so -90 is twelve o'clock.
     */
    private var startAngle = -90f
    private var animator: ValueAnimator? = null

    var isIndeterminate = false
        set(value) {
            field = value
            if (value) startAnimation() else stopAnimation()
            invalidate()
        }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Clamped to the 0 to 100 range: 150 draws a full circle, -5 draws nothing.
        this.progress = progress.coerceIn(0, 100).toFloat()
        invalidate()
    }

    private fun startAnimation() {
        // Keeps a single animator; while detached or hidden nothing starts, and onAttachedToWindow
        // or onVisibilityChanged retries later.
        if (animator != null || !isAttachedToWindow || visibility != VISIBLE) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Moves the start from -90 to 270 degrees over each second.
                startAngle = it.animatedValue as Float - 90f
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        // Reset so a later determinate arc starts at the top again.
        startAngle = -90f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isIndeterminate) startAnimation()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also checks the ancestors' visibility, so hiding a parent stops the turn.
        if (isIndeterminate && isShown) startAnimation() else stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by half the stroke so the stroke stays inside the view; with a 9 px stroke on a 30
        // px view, the bounds run from 4.5 to 25.5.
        val inset = paint.strokeWidth / 2
        bounds.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        // Progress 25 sweeps 90 degrees; indeterminate mode always sweeps 90 degrees, whatever the
        // progress.
        canvas.drawArc(bounds, startAngle, if (isIndeterminate) 90f else progress * 3.6f, false, paint)
    }
}
