/*
 * Draws a notice banner with a rounded coloured background, an overlay strip on the left holding a
 * centred icon, and up to four lines of bold white text. setData builds a StaticLayout limited by
 * the screen width. onMeasure sizes the view around that layout, and onDraw paints the background,
 * strip, icon and text in that order. The companion show method builds a banner and passes it to a
 * Toast as its view, on the main thread.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication

import kotlin.math.max

class BannerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Widest the banner may grow is the screen width less 32dp. It is lazy, so display metrics are
     * read only when text is first laid out.
     */
    private val maxWidth by lazy {
        context.resources.displayMetrics.widthPixels - 32.dpToPx().toInt()
    }
    private var text: String? = null
    private var color =
        ResourcesCompat.getColor(resources, R.color.widgets_success_banner_background, null)
    /**
     * Every StaticLayout built here shares this paint, so its size and flags must be set before
     * setText runs.
     */
    private val textPaint = TextPaint().apply {
        flags = Paint.FAKE_BOLD_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        textAlign = Paint.Align.LEFT
        textSize = 14.spToPx().toFloat()
        color = Color.WHITE
    }
    private var staticLayout: StaticLayout? = null
    private val bgPaint = Paint()
    private val bgPath = Path()
    private val bgRectF = RectF()
    private val bgOverlayPaint = Paint().apply {
        color = Color.parseColor("#19000000")
    }
    private val bgOverlayPath = Path()
    private val bgOverlayRectF = RectF()
    /**
     * Radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left corners, so
     * the strip is rounded only on its left side, matching the 10dp background corners.
     */
    private val bgOverlayRectCorners = floatArrayOf(
        10.dpToPx().toFloat(), 10.dpToPx().toFloat(),
        0F, 0F,
        0F, 0F,
        10.dpToPx().toFloat(), 10.dpToPx().toFloat()
    )
    private var icon : Drawable? = null


    init {
        // Layout previews get sample text and an icon, since setData is not called there.
        if (isInEditMode) {
            setText("Banner Text")
            icon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_salesiq, null)
        }

    }

    private fun setText(text: String?) {
        this.text = text
        text?.let {
            staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Text width is maxWidth less 62dp: the 50dp text offset used in onDraw plus 12dp
                // on the right. Text past four lines ends in an ellipsis.
                StaticLayout.Builder.obtain(it, 0, it.length, textPaint, maxWidth - 62.dpToPx().toInt())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setMaxLines(4)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
            } else {
                StaticLayout(
                    it, 0, it.length, textPaint, maxWidth - 62.dpToPx().toInt(),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true,
                    TextUtils.TruncateAt.END, 0
                )
            }
        }
    }

    /**
     * invalidate only redraws, so a new size needs a fresh measure pass.
     */
    fun setData(text: String, @DrawableRes iconRes: Int, @ColorRes backgroundColorRes: Int) {
        setText(text)
        this.icon = ResourcesCompat.getDrawable(resources, iconRes, null)
        this.color = ResourcesCompat.getColor(resources, backgroundColorRes, null)
        invalidate()
    }

    /**
     * At densityDpi 320, a three-line layout 120px tall gives max(76, 120+40) = 160, under the cap
     * of 40 + 40*4 = 200, so the height is 160px. The width is the line width plus 124px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Average line height, used to cap the view at four lines.
        val singleLineHeight = staticLayout?.height?.div(staticLayout!!.lineCount)
        val lineWidth = staticLayout?.let { layout ->
            if (layout.lineCount == 1) {
                try {
                    layout.getLineWidth(0).toInt();
                } catch (t: Throwable) {
                    layout.width
                }
            } else {
                layout.width
            }
        }
        // Height is capped at four lines of text plus padding
        setMeasuredDimension(
            (lineWidth ?: 0) + 62.dpToPx().toInt(),
            max((38.dpToPx().toInt()), (staticLayout?.height ?: 0) + 20.dpToPx().toInt()).coerceAtMost(
                20.dpToPx().toInt() + (singleLineHeight ?: 0) * 4
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bgPaint.color = color
        bgRectF.set(0f, 0f, width.toFloat(), height.toFloat())
        bgPath.addRoundRect(bgRectF, 10.dpToPx().toFloat(), 10.dpToPx().toFloat(), Path.Direction.CW)
        canvas.drawPath(bgPath, bgPaint)
        bgOverlayRectF.set(0f, 0f, 38.dpToPx().toFloat(), height.toFloat())
        bgOverlayPath.addRoundRect(bgOverlayRectF, bgOverlayRectCorners, Path.Direction.CW)
        canvas.drawPath(bgOverlayPath, bgOverlayPaint)
        icon?.let {
            // A 7dp inset, a 24dp icon and 7dp of space on the right centre the icon in the 38dp
            // strip. Its top is half the height less 12dp, which centres it vertically.
            val left = 7.dpToPx().toInt()
            val top = height.div(2) - 12.dpToPx().toInt()
            val right = left + 24.dpToPx().toInt()
            val bottom = top + 24.dpToPx().toInt()
            it.setBounds(left, top, right, bottom)
            it.draw(canvas)
        }
        canvas.save()
        // Text starts 12dp past the strip and 10dp down, half the vertical padding from onMeasure.
        // restore undoes the translate.
        canvas.translate(50.dpToPx().toFloat(), 10.dpToPx().toFloat())
        staticLayout?.draw(canvas)
        canvas.restore()
    }

     fun Number.dpToPx(): Number {
        // Scales by densityDpi over the 160dpi baseline, so 32 becomes 96 pixels at 480dpi.
        return this.toFloat() * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun Number.spToPx(): Number {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this.toFloat(),
            context.resources.displayMetrics
        )
    }

    companion object {
        fun show(context: Context, bannerType: BannerType, text: String) {
            // Any failure while building the banner or the toast is swallowed, so the caller gets
            // no error and no banner.
            runCatching {
                val view = BannerView(context)
                if (bannerType == BannerType.Success) {
                    view.setData(
                        text,
                        R.drawable.ic_banner_success,
                        R.color.widgets_success_banner_background
                    )
                } else if (bannerType == BannerType.Failure) {
                    view.setData(
                        text,
                        R.drawable.ic_banner_failure,
                        R.color.widgets_failure_banner_background
                    )
                }
                // Posting to the main looper lets show be called from any thread.
                Handler(Looper.getMainLooper()).post {
                    runCatching {
                        Toast.makeText(SalesIQApplication.getAppContext(), text, Toast.LENGTH_SHORT)
                            .apply {
                                setView(view)
                                show()
                            }
                    }
                }
            }
        }
    }

    sealed class BannerType {
        object Success : BannerType()
        object Failure : BannerType()
    }
}
