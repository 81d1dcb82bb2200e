/*
 * A vertical slider view where the user picks a stroke width by dragging along a narrow rounded
 * track at its left edge. Touches pass from onTouchEvent to a gesture detector. onDown decides
 * whether the press hit a widened track area and records the starting weight. onScroll then maps
 * vertical drag to a weight clamped to minimumWidth..maximumWidth, reports it to the listener and
 * redraws. onDraw animates showProgress in while a touch is active and out afterwards, slides the
 * track sideways and, during a touch, draws a tilted preview bubble whose dot grows with the
 * weight. touchRect stays empty until onSizeChanged runs.
 */
package com.zoho.media.picker.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zoho.media.R
import com.zoho.media.ktx.dp
import com.zoho.media.utils.CubicBezierInterpolator
import androidx.core.math.MathUtils
import androidx.core.view.GestureDetectorCompat

class StrokeWidthSelector(context: Context, attrs: AttributeSet)
    : View(context, attrs) {
    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fills the preview dot when drawMarkerPoint is false.
     */
    private val nonMarkerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(4.dp.floatPx, 0f, 2.dp.floatPx, 0x50000000)
    }
    private val thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(4.dp.floatPx, 0f, 2.dp.floatPx, 0x50000000)
    }
    /**
     * Fills the preview dot when drawMarkerPoint is true; it stays red until setMarkerColor
     * changes it.
     */
    private val markerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(4.dp.floatPx, 0f, 2.dp.floatPx, 0x50000000)
        color = Color.RED
    }
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val gestureDetector: GestureDetectorCompat
    private var rectTemp = RectF()

    private var isTouchInProgress = false

    private var lastUpdateTime = 0L

    /**
     * Animation fraction from 0 to 1. It starts at 1, so without a touch the first frames fade it
     * out.
     */
    private var showProgress = 1f
    /**
     * Track bounds in view coordinates. They also set the drag scale and the thumb position.
     */
    private val touchRect = RectF()
    private var currentWeight = 5.dp.floatPx
    private val path = Path()

    private var minimumWidth = 3.dp.floatPx
    private var maximumWidth = 20.dp.floatPx
    private var minMarkerWidth = 5.dp.floatPx
    private var maxMarkerWidth = 20.dp.floatPx

    private var drawMarkerPoint = true

    private var listener: StrokeWeightListener? = null

    init {
        trackPaint.color = Color.WHITE
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = 4f

        thumbPaint.color = Color.WHITE
        nonMarkerPaint.color = context.getColor(R.color.surface_slateGrey)

        gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            // Per-gesture state, reset by onDown whenever a touch starts on the track.
            var startedY = false
            var startDeltaY = 0f
            var startWeight = 0f
            override fun onScroll(downEvent: MotionEvent?, e: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (isTouchInProgress && downEvent != null) {
                    // The first scroll event already carries the touch-slop distance. Storing it
                    // as startDeltaY makes the weight change from zero instead of jumping.
                    if (!startedY) {
                        startedY = true
                        startDeltaY = downEvent.y - e.y
                    }

                    val deltaY = downEvent.y - e.y - startDeltaY
                    // Upward drags give a positive deltaY and raise the weight. Example: with a
                    // 300 px track, min 9 and max 60, a 150 px drag gives a fraction of 0.5, so
                    // startWeight rises by 25.5 before clamping.
                    val yFraction = deltaY / touchRect.height()
                    val difference = (maximumWidth - minimumWidth) * yFraction
                    currentWeight = MathUtils.clamp(startWeight + difference, minimumWidth, maximumWidth)
                    listener?.set(currentWeight)
                    invalidate()
                }
                return isTouchInProgress
            }

            override fun onDown(e: MotionEvent): Boolean {
                // The hit area extends 10dp left and 20dp right of the thin track.
                val touchRect = RectF(touchRect.left - 10.dp.floatPx, touchRect.top, touchRect.right + 20.dp.floatPx, touchRect.bottom)
                val contains = touchRect.contains(e.x, e.y)
                // Gesture state is refreshed only when a touch becomes active. onTouchEvent clears
                // the flag on up and cancel, so each new press starts here.
                if (isTouchInProgress != contains) {
                    isTouchInProgress = contains
                    invalidate()
                    if (isTouchInProgress) {
                        startWeight = currentWeight
                        startedY = false
                    }
                }
                // Returning false for a press off the track means the view gets no later events of
                // that gesture.
                return isTouchInProgress
            }
        })
    }

    /**
     * Draws a filled circle and, optionally, a downward triangle below it. With drawShadow, both
     * go into a layer faded by showProgress. The layer is padded 6dp on three sides and 10dp at
     * the bottom to fit the offset shadow.
     */
    private fun drawCircleWithShadow(canvas: Canvas, cx: Float, cy: Float, radius: Float, paint: Paint, drawShadow: Boolean, drawPointer: Boolean = true) {
        if (drawShadow) {
            rectTemp.set(cx - radius - 6.dp.floatPx, cy - radius - 6.dp.floatPx, cx + radius + 6.dp.floatPx, cy + radius + 10.dp.floatPx)
            canvas.saveLayerAlpha(rectTemp, (255 * showProgress).toInt())
        }

        // Triangle pointing down below the circle
        path.rewind()
        path.moveTo(cx - 30f, cy + radius - 15f)
        path.lineTo(cx, cy + radius + 25f)
        path.lineTo(cx + 30f, cy + radius - 15f)
        path.close()

        if (drawPointer) {
            canvas.drawPath(path, paint)
        }
        canvas.drawCircle(cx, cy, radius, paint)

        if (drawShadow) {
            canvas.restore()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentTime = System.currentTimeMillis()
        // dt is capped at 16 ms, so the first frame (lastUpdateTime 0) or a long pause cannot skip
        // the animation. A full fade takes about 200 ms.
        val dt = Math.min(16L, currentTime - lastUpdateTime)
        lastUpdateTime = System.currentTimeMillis()

        if (isTouchInProgress) {
            if (showProgress != 1f) {
                showProgress = Math.min(1f, showProgress + dt / 200f)
                invalidate()
            }
        } else if (showProgress != 0f) {
            showProgress = Math.max(0f, showProgress - dt / 200f)
            invalidate()
        }


        canvas.apply {
            save()
            val interpolator = CubicBezierInterpolator.DEFAULT
            // When fully hidden, the track sits 1.8dp left. Otherwise it eases up to 16dp right.
            val translateX = if (showProgress == 0f) -1.8.dp.floatPx else interpolator.getInterpolation(showProgress) * 16.dp.intPx
            translate(translateX, 0f)
            drawRoundRect(touchRect, 40f, 40f, trackPaint)
            // The thumb fills from the weight's position down to the bottom. At minimumWidth the
            // fraction is 1, so its top equals bottom; at maximumWidth it fills the track. The
            // clamp allows 40 px of overshoot for weights set outside the range.
            drawRoundRect(touchRect.left, MathUtils.clamp(touchRect.top + touchRect.height() * (1f - ((currentWeight - minimumWidth) / (maximumWidth - minimumWidth))), touchRect.top - 40f, touchRect.bottom + 40f), touchRect.right, touchRect.bottom, 40f, 40f, thumbPaint)
            // A round knob of radius 25 px, drawn at the thumb's top edge.
            drawCircle(4.dp.floatPx, MathUtils.clamp(touchRect.top + touchRect.height() * (1f - ((currentWeight - minimumWidth) / (maximumWidth - minimumWidth))), touchRect.top - 40f, touchRect.bottom + 40f), 25f, thumbPaint)
            restore()

            if (isTouchInProgress) {
                // The preview sits 80dp right at the weight's height. It is rotated 50° about that
                // point and then shifted 40 px up in the rotated frame.
                val px = 80.dp.floatPx
                val py = MathUtils.clamp(touchRect.top + touchRect.height() * (1f - ((currentWeight - minimumWidth) / (maximumWidth - minimumWidth))), touchRect.top - 40f, touchRect.bottom + 40f)
                val rotateCount = save()
                rotate(50f, px, py)
                try {
                    val translateCount = save()
                    translate(0f, -40f)
                    try {
                        drawCircleWithShadow(canvas, 80.dp.floatPx, MathUtils.clamp(touchRect.top + touchRect.height() * (1f - ((currentWeight - minimumWidth) / (maximumWidth - minimumWidth))), touchRect.top - 40f, touchRect.bottom + 40f), 21.dp.floatPx, indicatorPaint, true)
                        // The dot's diameter scales linearly from minMarkerWidth to
                        // maxMarkerWidth. Example: with the defaults, a weight of 11.5dp (midway)
                        // gives 12.5dp, so the radius is 6.25dp. No triangle is drawn for the dot.
                        drawCircleWithShadow(
                            canvas,
                            80.dp.floatPx,
                            MathUtils.clamp(
                                touchRect.top + touchRect.height() * (1f - ((currentWeight - minimumWidth) / (maximumWidth - minimumWidth))),
                                touchRect.top - 40f,
                                touchRect.bottom + 40f
                            ), (minMarkerWidth + (maxMarkerWidth - minMarkerWidth) * (currentWeight - minimumWidth) / (maximumWidth - minimumWidth)) / 2,
                                if (drawMarkerPoint) markerPaint else nonMarkerPaint,
                                true, false
                        )
                    } finally {
                        // Restoring to the saved counts in finally keeps the canvas balanced if a
                        // draw call throws.
                        restoreToCount(translateCount)
                    }
                } finally {
                    restoreToCount(rotateCount)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track is 7dp wide and covers the middle 30% of the height. Example: for height 1000
        // it spans 350 to 650.
        touchRect.set(0f, (height - height * 0.3f) / 2, 7.dp.floatPx, (height + height * 0.3f) / 2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        // Up or cancel ends the touch and redraws, which starts the fade-out.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            isTouchInProgress = false
            invalidate()
        }
        return result
    }

    fun setMarker(value: Boolean) {
        drawMarkerPoint = value
        invalidate()
    }

    fun setMarkerColor(color: Int) {
        markerPaint.color = color
        invalidate()
    }

    /**
     * currentWeight is not re-clamped to the new range.
     */
    fun setMinMax(min: Float, max: Float) {
        this.minimumWidth = min
        this.maximumWidth = max
        invalidate()
    }

    /**
     * The value is neither clamped nor passed to the listener.
     */
    fun setStrokeWeight(strokeWidth: Float) {
        currentWeight = strokeWidth
        invalidate()
    }

    /**
     * set receives every weight produced by a drag.
     */
    fun setStrokeWeightListener(listener: StrokeWeightListener) {
        this.listener = listener
    }

    interface StrokeWeightListener {
        fun set(value: Float)
        fun get(): Float
    }
}
