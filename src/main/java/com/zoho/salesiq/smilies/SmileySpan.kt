/*
 * Draws one emoticon drawable in place of its matched text inside a TextView's layout. The
 * constructor sizes the given drawable to boundSize. getSize reports that width and copies the
 * TextView's font metrics, so the line keeps its text height. draw centers the drawable vertically
 * in the line. The drawable is read through a weak reference that falls back to the strong field,
 * and spans compare equal by their text alone.
 */
package com.zoho.salesiq.smilies

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView
import com.zoho.salesiq.ktx.sp
import java.lang.ref.WeakReference

class SmileySpan(
    private val view: View, code: String, drawable: Drawable
) : ReplacementSpan() {
    val code: String
    private var hashCode = 0
    private var smileyDrawable: Drawable? = null
    private var mDrawableRef: WeakReference<Drawable>? = null
    private val mVerticalAlignment: Int

    init {
        this.code = code
        // Always ALIGN_CENTER, so draw takes the centering branch.
        mVerticalAlignment = ALIGN_CENTER

        // This mutates the passed drawable, which the parser shares across spans, so the most
        // recent span's bounds apply to all of them; e.g. 42px text plus a 4.sp.intPx of 12 gives
        // 54×54.
        drawable.setBounds(0, 0, boundSize, boundSize)
        smileyDrawable = drawable
    }

    /**
     * Recomputed on every read from the current text size; a view other than a TextView gets 20sp.
     */
    val boundSize: Int
        get() {
            return (if (view is TextView) {
                view.textSize + 4f.sp.intPx
            } else {
                20.sp.floatPx
            }).toInt()
        }

    private fun setSmileyDrawable(smiley: Drawable) {
        if (smileyDrawable != null) {
            if (smileyDrawable is Animatable) {
                (smileyDrawable as Animatable?)!!.stop()
            }
            smileyDrawable!!.callback = null
        }
        this.smileyDrawable = smiley
        this.smileyDrawable!!.setBounds(0, 0, boundSize, boundSize)
        if (this.smileyDrawable is Animatable) {
            this.smileyDrawable!!.callback = view as Drawable.Callback
            (this.smileyDrawable as Animatable).start()
        }
        mDrawableRef = WeakReference(this.smileyDrawable)
        view.postInvalidate()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val d = getCachedDrawable()
        val rect = d.bounds
        // Font metrics are only supplied while measuring, and this casts the view to TextView, so
        // the host must be a TextView at that point.
        if (fm != null) {
            val view = view as TextView
            fm.ascent = view.paint.fontMetricsInt.ascent
            fm.descent = view.paint.fontMetricsInt.descent
            fm.top = view.paint.fontMetricsInt.top
            fm.bottom = view.paint.fontMetricsInt.bottom
        }
        // The advance width is the bound set at construction, e.g. 54, not the current boundSize.
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = getCachedDrawable()
        canvas.save()
        // The default is bottom alignment; ALIGN_CENTER overrides it, e.g. top 0, bottom 60 and
        // height 54 give 30 − 27 = 3.
        var transY = bottom - b.bounds.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = (top + (bottom - top) / 2 - b.bounds.height() / 2)
        }
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    val drawable: Drawable
        get() = smileyDrawable!!

    /**
     * Tries the weak reference first; if it is unset or cleared, it falls back to the strong
     * smileyDrawable field and refreshes the reference.
     */
    private fun getCachedDrawable(): Drawable {
        var d: Drawable? = null
        if (mDrawableRef != null) {
            d = mDrawableRef!!.get()
        }

        if (d == null) {
            d = drawable
            mDrawableRef = WeakReference(d)
        }

        return d
    }

    override fun equals(other: Any?): Boolean {
        // Equality ignores the view and drawable, so two spans over the same smiley text are
        // equal.
        return other is SmileySpan && other.code == code
    }

    override fun hashCode(): Int {
        // The result is cached after first use and depends only on code, which keeps it consistent
        // with equals; a computed value of 0 is just recomputed on each call.
        if (hashCode == 0) {
            val code = 31 * this.code.hashCode()
            hashCode = code
        }
        return hashCode
    }

    companion object {
        const val ALIGN_BOTTOM = 0
        const val ALIGN_BASELINE = 1
        const val ALIGN_CENTER = 2
    }
}
