/*
 * ImageSpan that lays out a drawable so it does not change the text line's height and draws it
 * offset relative to the font's height. getSize reports the drawable's width and copies the
 * paint's font metrics into the layout metrics, so the line is sized by the text alone. draw moves
 * the canvas so the drawable sits at the span's bottom, shifted by half the difference between the
 * drawable's height and the font's ascent-to-descent height. Both methods share one drawable
 * through a weakly held cache that is reloaded once the drawable has been collected.
 */
package com.zoho.salesiq.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class CenteredDrawableSpan extends ImageSpan {

    /**
     * Weak reference, so the cached drawable can be garbage-collected; getCachedDrawable reloads
     * it when that happens.
     */
    private WeakReference<Drawable> mDrawableRef;

    public CenteredDrawableSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            @Nullable Paint.FontMetricsInt fm) {

        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();

        // Overwriting the layout metrics with the paint's own metrics stops a tall drawable from
        // enlarging the line.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        // The advance width is the right edge of the bounds, which equals the drawable's width
        // when the bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint) {

        Drawable drawable = getCachedDrawable();
        // save and restore limit the translation to this drawable, so text drawn later is not
        // shifted.
        canvas.save();

        int drawableHeight = drawable.getIntrinsicHeight();
        int lineHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;

        // Example: bottom 100, bounds bottom 40, intrinsic height 40 and line height 30 give 100 -
        // 40 + (40 - 30) / 2 = 65. The halving uses integer division, so a difference of 11 also
        // adds 5.
        int translateY = bottom - drawable.getBounds().bottom + (drawableHeight - lineHeight) / 2;

        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }

        // Reloads when nothing is cached yet or when the weak reference has been cleared.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
