/*
 * Draws a half-circle gauge made of three coloured bands, with a needle that sweeps from the left
 * end toward opportunityPercent. onMeasure computes the meter bounds, and onDraw uses them for the
 * band oval and the needle pivot, so measuring must happen before drawing. Each onDraw adds one
 * moveDeg step to currDeg and rotates needleMatrix by that step while the target is not yet
 * reached, then requests another frame. Setting opportunityPercent clears currDeg and the matrix,
 * so the sweep replays from zero.
 */
package com.zoho.salesiq.presentation.visitorhistory.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zoho.salesiq.R
import kotlin.math.roundToInt

class OpportunityMeter : View {

    private var meterLeft: Int = 0
    private var meterTop: Int = 0
    private var meterRight: Int = 0
    private var meterBottom: Int = 0

    private lateinit var firstBandPaint: Paint
    private lateinit var middleBandPaint: Paint
    private lateinit var lastBandPaint: Paint
    private lateinit var gapPaint: Paint

    private lateinit var arcRect: RectF
    /**
     * Needle step per frame: 0.13 × 18 = 2.34 degrees.
     */
    private var moveDeg = 0.13f * 18f
    private var totalDeg: Float = 0.toFloat()
    /**
     * Running total of the steps taken since the last reset; it is compared with the target angle
     * each frame.
     */
    private var currDeg: Float = 0.toFloat()

    private lateinit var linePaint: Paint
    private lateinit var needleMatrix: Matrix
    private lateinit var linePath: Path
    private lateinit var needleScrewPaint: Paint

    /**
     * Sets the opportunity percentage shown by the needle and redraws the view.
     */
    var opportunityPercent = 0.0f
        set(newValue) {
            field = newValue
            // Restart the sweep from the 0% end for the new value.
            currDeg = 0f
            needleMatrix.reset()
            postInvalidate()
        }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Initialization method. Sets the default values for the various aspects
     * of the chart.
     *
     * @param attrs the attribute set for the chart
     */
    private fun init(attrs: AttributeSet?) {
        arcRect = RectF()

        firstBandPaint = Paint()

        firstBandPaint.color = resources.getColor(R.color.meter1, null)
        firstBandPaint.strokeWidth = 3.toPx().toFloat()
        firstBandPaint.isAntiAlias = true
        firstBandPaint.style = Paint.Style.STROKE

        middleBandPaint = Paint()
        middleBandPaint.color = resources.getColor(R.color.meter2, null)
        middleBandPaint.strokeWidth = 3.toPx().toFloat()
        middleBandPaint.isAntiAlias = true
        middleBandPaint.style = Paint.Style.STROKE

        lastBandPaint = Paint()
        lastBandPaint.color = resources.getColor(R.color.meter3, null)
        lastBandPaint.strokeWidth = 3.toPx().toFloat()
        lastBandPaint.isAntiAlias = true
        lastBandPaint.style = Paint.Style.STROKE

        gapPaint = Paint()
        gapPaint.color = resources.getColor(R.color.actionBarText, null)
        gapPaint.strokeWidth = 3.toPx().toFloat()
        gapPaint.isAntiAlias = true
        gapPaint.style = Paint.Style.STROKE

        // Init values for needle chart

        needleMatrix = Matrix()
        // needleMatrix must exist before the attribute read below, because the opportunityPercent
        // setter resets it.
        linePaint = Paint()
        linePaint.color = resources.getColor(R.color.meter, null)
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = 5f

        linePaint.setShadowLayer(0.5f, 1f, 1.0f, Color.GRAY)

        needleScrewPaint = Paint()
        needleScrewPaint.color = Color.BLACK
        needleScrewPaint.isAntiAlias = true

        linePath = Path()

        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.OpportunityMeter)
            // Reads index 0 of R.styleable.OpportunityMeter. If the attribute is absent, the current
            // value, 0, is kept. Assigning through the setter also schedules a redraw.
            opportunityPercent = typedArray.getFloat(
                0, opportunityPercent
            )
            typedArray.recycle()
        }
    }

    private fun Number.toPx(): Int {
        // densityDpi / 160f is float division, so the scale is exact. At 480 dpi, 3.toPx() is
        // 9. At 240 dpi the scale is 1.5, and below 160 dpi it is below 1.
        return (this.toFloat() * (resources.displayMetrics.densityDpi / 160f)).roundToInt()
    }

    override fun onDraw(canvas: Canvas) {
        // Kotlin's indexed-set operator calls RectF.set(left, top, right, bottom), so the oval
        // matches the bounds from onMeasure.
        arcRect[meterLeft.toFloat(), meterTop.toFloat(), meterRight.toFloat()] = meterBottom.toFloat()
        // The oval is twice the view height, so only its top half shows. Bands run 180–238,
        // 241–299 and 302–362 degrees, separated by 3-degree gapPaint gaps.
        canvas.drawArc(arcRect, 180.0f, 58.0f, false, firstBandPaint)
        canvas.drawArc(arcRect, 238.0f, 3.0f, false, gapPaint)
        canvas.drawArc(arcRect, 241.0f, 58.0f, false, middleBandPaint)
        canvas.drawArc(arcRect, 299.0f, 3.0f, false, gapPaint)
        canvas.drawArc(arcRect, 302.0f, 60.0f, false, lastBandPaint)

        canvas.save()
        linePath.reset()

        val additional = 0.25
        // The needle runs from the oval centre, which sits near the view's bottom edge, leftward
        // to a point a quarter of the half-width past meterLeft. It therefore starts pointing at
        // the 180-degree, 0% end.
        linePath.moveTo((meterRight / 2).toFloat(), (meterBottom / 2).toFloat())
        val x = meterLeft + (meterRight / 2) * additional
        linePath.lineTo(x.toFloat(), (meterBottom / 2).toFloat())
        linePath.close()

        val degree = 1.3f
        // The target is percent × 2.34 / 1.3 = percent × 1.8, so 100 maps to 180 degrees and 50
        // maps to 90.
        totalDeg = (opportunityPercent * moveDeg) / degree
        val nextDegree = totalDeg

        currDeg += moveDeg

        // Worked example for 50%: after k frames currDeg is 2.34k, and a rotation is applied only
        // while 2.34k < 90. That gives 38 rotations, leaving the needle at 88.92 degrees rather
        // than exactly 90.
        if (currDeg < nextDegree) {
            needleMatrix.postRotate(
                moveDeg, (meterRight / 2).toFloat(), (meterBottom / 2).toFloat()
            )
        }

        // The accumulated rotation about the centre is applied to the canvas, so the unrotated
        // path is drawn at the needle's current angle.
        canvas.concat(this.needleMatrix)
        canvas.drawPath(this.linePath, this.linePaint)

        // Another frame is scheduled only while the target is unreached, which ends the animation
        // once currDeg passes totalDeg.
        if (currDeg < totalDeg) {
            postInvalidate()
            invalidate()
        }

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed) {
            invalidate()
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize: Int
        var heightSize: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        heightSize = MeasureSpec.getSize(heightMeasureSpec)

        widthSize = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                // Wrap-content takes 60dp, capped by the parent's limit. An unspecified mode gets
                // 60dp outright.
                val wSize = 60.toPx()
                if (wSize <= widthSize) wSize else widthSize
            }
            else -> {
                60.toPx()
            }
        }

        heightSize = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            MeasureSpec.AT_MOST -> {
                // The default height is half the default width, since only the top half of the
                // oval is shown.
                val hSize = 30.toPx()
                if (hSize <= heightSize) hSize else heightSize
            }
            else -> {
                30.toPx()
            }
        }

        // The 1.5dp inset is half the 3dp band stroke, so the stroke, which is centred on the
        // oval, stays inside the padding.
        this.meterLeft = paddingLeft + 1.5.toPx()
        this.meterTop = paddingTop + 1.5.toPx()
        this.meterRight = widthSize - paddingRight - 1.5.toPx()
        // The bottom is doubled so the oval is twice the visible height. At 160 dpi with a 30px
        // height and no padding, this gives 60 − 2 = 58, a centre y of 29.
        this.meterBottom = (heightSize - paddingBottom) * 2 - 1.5.toPx()

        this.setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Forces a redraw at the new size.
        invalidate()
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
