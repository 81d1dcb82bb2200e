package com.zoho.livechat.android.ui.customviews.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The slider card's seek bar: a track with a dot at each of the card's values (the tick marks),
 * one thumb (mode 1, a slider) or two (mode 2, a range slider, at least the range interval apart),
 * each on a value; a touch moves the nearest thumb to the nearest value and the listener hears the
 * chosen values. With indicator mode 1 the value of the thumb being moved shows above it.
 * MessagesWidgetSliderViewHolder drives it.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnRangeChangeListener {
        fun onRangeChanged(values: ArrayList<String>)
    }

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
    }
    private val indicatorBounds = RectF()
    private var seekBarMode = 1
    private var tickMarkTexts: Array<out CharSequence> = emptyArray()
    private var rangeInterval = 0
    private var indicatorShowMode = 0
    private var indicatorBackgroundColor = 0xFF4A90D9.toInt()
    private var progressDefaultColor = 0xFFD0D3D8.toInt()
    private var progressColor = 0xFF4A90D9.toInt()
    private var dotColor = 0xFF8A8D91.toInt()
    private var dotColorLight = 0xFFFFFFFF.toInt()
    private var progressHeight = 4 * density
    private var thumbDrawable: Drawable? = null
    private val thumbSize = (20 * density).roundToInt()
    private val indicatorHeight = (24 * density).roundToInt()

    /** The tick each thumb is on: [start] in mode 1, [start, end] in mode 2. */
    private var thumbs = intArrayOf(0)
    private var draggedThumb = -1
    private var listener: OnRangeChangeListener? = null

    fun setSeekBarMode(mode: Int) {
        seekBarMode = mode
        resetThumbs()
    }

    fun setTickMarkTextArray(texts: Array<out CharSequence>) {
        tickMarkTexts = texts
        resetThumbs()
    }

    /** The least number of values between the two thumbs of a range slider. */
    fun setRangeInterval(interval: Float) {
        rangeInterval = interval.roundToInt()
        resetThumbs()
    }

    fun setIndicatorShowMode(mode: Int) {
        indicatorShowMode = mode
        requestLayout()
    }

    fun setIndicatorBackgroundColor(color: Int) {
        indicatorBackgroundColor = color
        invalidate()
    }

    /** The track's colour, and that of its part between the start and the thumb (or thumbs). */
    fun setProgressColor(defaultColor: Int, color: Int) {
        progressDefaultColor = defaultColor
        progressColor = color
        invalidate()
    }

    /** The dots on the track outside the chosen part. */
    fun setDotColor(color: Int) {
        dotColor = color
        invalidate()
    }

    /** The dots on the chosen part. */
    fun setDotColorLight(color: Int) {
        dotColorLight = color
        invalidate()
    }

    fun setProgressHeight(height: Int) {
        progressHeight = height.toFloat()
        invalidate()
    }

    fun setThumbDrawable(drawable: Drawable?) {
        thumbDrawable = drawable
        invalidate()
    }

    fun setOnRangeChangeListener(listener: OnRangeChangeListener?) {
        this.listener = listener
    }

    /** The values the thumbs are on, from the start; none while the bar has no values. */
    fun getValues(): ArrayList<String> =
        if (tickMarkTexts.isEmpty()) ArrayList() else thumbs.mapTo(ArrayList()) { tickMarkTexts[it].toString() }

    /** A slider starts on the first value, a range slider on the first and the last. */
    private fun resetThumbs() {
        val last = (tickMarkTexts.size - 1).coerceAtLeast(0)
        thumbs = if (seekBarMode == 2) intArrayOf(0, last) else intArrayOf(0)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = paddingTop + paddingBottom + thumbSize + if (indicatorShowMode == 1) indicatorHeight else 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private val trackStart get() = paddingLeft + thumbSize / 2f
    private val trackEnd get() = width - paddingRight - thumbSize / 2f
    private val trackY get() = height - paddingBottom - thumbSize / 2f

    private fun tickX(tick: Int): Float {
        val steps = tickMarkTexts.size - 1
        return if (steps <= 0) trackStart else trackStart + (trackEnd - trackStart) * tick / steps
    }

    override fun onDraw(canvas: Canvas) {
        val y = trackY
        val chosenStart = if (seekBarMode == 2) tickX(thumbs[0]) else trackStart
        val chosenEnd = tickX(thumbs.last())
        paint.strokeWidth = progressHeight
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = progressDefaultColor
        canvas.drawLine(trackStart, y, trackEnd, y, paint)
        paint.color = progressColor
        canvas.drawLine(chosenStart, y, chosenEnd, y, paint)
        for (tick in tickMarkTexts.indices) {
            val x = tickX(tick)
            paint.color = if (x in chosenStart..chosenEnd) dotColorLight else dotColor
            canvas.drawCircle(x, y, progressHeight / 2, paint)
        }
        for ((index, tick) in thumbs.withIndex()) {
            val x = tickX(tick)
            thumbDrawable?.let {
                it.setBounds((x - thumbSize / 2f).roundToInt(), (y - thumbSize / 2f).roundToInt(), (x + thumbSize / 2f).roundToInt(), (y + thumbSize / 2f).roundToInt())
                it.draw(canvas)
            }
            if (indicatorShowMode == 1 && index == draggedThumb && tickMarkTexts.isNotEmpty()) {
                val text = tickMarkTexts[tick].toString()
                val halfWidth = textPaint.measureText(text) / 2 + 6 * density
                indicatorBounds.set(x - halfWidth, paddingTop.toFloat(), x + halfWidth, paddingTop + indicatorHeight - 4 * density)
                paint.color = indicatorBackgroundColor
                canvas.drawRoundRect(indicatorBounds, 4 * density, 4 * density, paint)
                canvas.drawText(text, x, indicatorBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || tickMarkTexts.isEmpty()) return false
        val steps = tickMarkTexts.size - 1
        val tick = if (steps <= 0) 0 else ((event.x - trackStart) / (trackEnd - trackStart) * steps).roundToInt().coerceIn(0, steps)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                draggedThumb = thumbs.indices.minByOrNull { abs(tickX(thumbs[it]) - event.x) } ?: 0
                moveThumb(tick)
            }
            MotionEvent.ACTION_MOVE -> if (draggedThumb >= 0) moveThumb(tick)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (draggedThumb >= 0) moveThumb(tick)
                draggedThumb = -1
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
            }
        }
        return true
    }

    /** Moves the thumb being dragged, a range's thumbs kept the range interval apart. */
    private fun moveThumb(tick: Int) {
        val moved = when {
            thumbs.size == 1 -> tick
            draggedThumb == 0 -> tick.coerceAtMost(thumbs[1] - rangeInterval).coerceAtLeast(0)
            else -> tick.coerceAtLeast(thumbs[0] + rangeInterval).coerceAtMost(tickMarkTexts.size - 1)
        }
        if (moved != thumbs[draggedThumb]) {
            thumbs[draggedThumb] = moved
            listener?.onRangeChanged(getValues())
        }
        invalidate()
    }
}
