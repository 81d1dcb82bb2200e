/*
 * Draws a banner with rounded corners: a colored rounded rectangle, a translucent strip on the
 * left that holds a 24dp icon, and up to four lines of white bold text to its right. The text is
 * built into a StaticLayout once when it is set. onMeasure sizes the view from that layout, and
 * onDraw paints the fill, strip, icon and text in that order. setBannerContent swaps the text,
 * icon and color, then asks for a redraw.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import com.zoho.salesiq.R

class SuccessBannerView @JvmOverloads constructor(context: Context): View(context, null, 0) {

    /**
     * Screen width in pixels, read on first use. The text layout is this minus 62dp wide, so the
     * banner never asks for more than the screen.
     */
    private val maxWidth: Int by lazy { context.resources.displayMetrics.widthPixels }

    private var successBannerText: StaticLayout? = null
    private var successBannerIcon: Drawable? = null
    /**
     * Fill color of the whole banner; setBannerContent replaces it with the color resource passed
     * as icon.
     */
    private var successBannerIconBackground: Int = resources.getColor(R.color.widgets_success_banner_background, null)
    private val textPaint = TextPaint().apply {
        flags = Paint.ANTI_ALIAS_FLAG or Paint.FAKE_BOLD_TEXT_FLAG
        textAlign = Paint.Align.LEFT
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
        color = Color.WHITE
    }
    private val fillPaint = Paint()
    private val fillPath = Path()
    private val rect = RectF()
    private val shadowPaint = Paint().apply {
        setColor(Color.parseColor("#19000000"))
    }
    private val shadowPath = Path()
    private val shadowRect = RectF()
    /**
     * Corner radii as x,y pairs in top-left, top-right, bottom-right, bottom-left order. The strip
     * follows the banner's 10dp rounding on its left corners and stays square on the right, where
     * it meets the fill.
     */
    private val round: FloatArray = floatArrayOf(
        scaleDp(10), scaleDp(10),
        0f, 0f,
        0f, 0f,
        scaleDp(10), scaleDp(10)
    )

    companion object {}

    init {
        // Gives the layout editor preview sample text and the app icon, because setBannerContent
        // is not called there.
        if (isInEditMode) {
            setText("Banner Text")
            successBannerIcon = context.resources.getDrawable(R.drawable.ic_salesiq, null)
        }
    }

    private fun setText(text: String?) {
        // A null text keeps the previous layout instead of clearing it.
        text?.let {
            val text = it
            successBannerText = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxWidth - scaleDp(62).toInt())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setMaxLines(4)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        }
    }

    internal fun scaleDp(value: Int): Float {
        // Converts dp to pixels against the 160dpi baseline: for example, 10 at 480dpi gives 10 ×
        // 3 = 30 pixels.
        return value.toFloat() * (resources.displayMetrics.densityDpi / 160f)
    }

    fun setBannerContent(backgroundIcon: Int, icon: Int, text: String?) {
        setText(text)
        // backgroundIcon is loaded as the drawable and icon as the color resource.
        successBannerIcon = context.getResources().getDrawable(backgroundIcon, null)
        successBannerIconBackground = context.getResources().getColor(icon, null)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillPaint.color = successBannerIconBackground
        rect.set(0F, 0F, width.toFloat(), height.toFloat())
        fillPath.reset()
        fillPath.addRoundRect(rect, scaleDp(10), scaleDp(10), Path.Direction.CW)
        canvas.drawPath(fillPath, fillPaint)
        val iconBackgroundWidth = scaleDp(38)
        shadowRect.set(0f, 0F, iconBackgroundWidth, height.toFloat())
        shadowPath.reset()
        shadowPath.addRoundRect(shadowRect, round, Path.Direction.CW)
        canvas.drawPath(shadowPath, shadowPaint)
        successBannerIcon?.let {
            val margin = scaleDp(7).toInt()
            val iconX = margin
            // Centers a 24dp icon vertically, 7dp in from the left edge, inside the 38dp strip.
            val iconY = (height / 2) - scaleDp(12).toInt()
            it.setBounds(iconX, iconY, iconX + scaleDp(24).toInt(), iconY + scaleDp(24).toInt())
            it.draw(canvas)
        }
        canvas.save()
        val horizontalOffset = scaleDp(50)
        val verticalOffset = scaleDp(10)
        // Shifts the origin so the text starts 50dp right and 10dp down, clear of the strip; save
        // and restore keep the shift out of later drawing.
        canvas.translate(horizontalOffset, verticalOffset)
        successBannerText?.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lineHeight = successBannerText?.run {
            // Average line height, used below to cap the height at four lines.
            height / lineCount
        }
        val actualLineWidth = successBannerText?.run {
            // A single line reports its real width, so short text gives a narrow banner; several
            // lines use the full layout width.
            if (lineCount == 1) {
                try {
                    getLineWidth(0).toInt()
                } catch (e: Throwable) {
                    width
                }
            } else {
                width
            }
        }
        val otherContentWidth = scaleDp(62).toInt()

        // Adds 62dp for the strip and margins: for example, 200px of text at 160dpi measures 262px
        // wide.
        val calculatedWidth = (actualLineWidth ?: 0) + otherContentWidth

        val iconBackgroundHeight = scaleDp(38).toInt()
        val textLayoutHeight = successBannerText?.height ?: 0
        val bottomPadding = scaleDp(20).toInt()
        // Never shorter than the 38dp icon strip, even with no text: with no text, 0 + 20dp loses
        // to 38dp.
        val calculatedHeight = maxOf(
            iconBackgroundHeight,
            textLayoutHeight + bottomPadding
        )

        // Maximum height for 4 lines of text plus bottom padding
        val maxHeight = lineHeight?.let { it * 4 + bottomPadding } ?: calculatedHeight

        // Set the measured dimensions
        setMeasuredDimension(calculatedWidth, if (calculatedHeight > maxHeight) maxHeight else calculatedHeight)
    }
}
