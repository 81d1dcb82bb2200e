/*
 * Draws a drawable inline in text, shifted vertically so it sits centred against the surrounding
 * font. getSize reports the drawable's width and raises the line's ascent to the drawable's
 * height. draw moves the canvas to an offset worked out from the baseline and the font metrics.
 * Both methods fetch the drawable through a weak reference and fall back to a call icon resource
 * when it is null.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQUtil;

import java.lang.ref.WeakReference;

public class CenterImageSpan extends DynamicDrawableSpan {
    private WeakReference<Drawable> mDrawableRef;
    private Context context;
    /**
     * This strong reference to the same drawable keeps it reachable, so the weak reference is not
     * cleared while the span is alive.
     */
    private Drawable mDrawable;

    public CenterImageSpan(Drawable b, Context context) {
        mDrawable = b;
        mDrawableRef = new WeakReference<Drawable>(b);
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        if (d == null && getDrawable() == null) {
            d = context.getResources().getDrawable(R.drawable.ic_outline_call_24px);
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            // Setting the ascent to the drawable's bottom bound reserves its full height above the
            // baseline, with nothing below it.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // The width is taken from the right edge, so the drawable's bounds must be set before the
        // text is measured.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        if (b == null && getDrawable() == null) {
            b = SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_outline_call_24px);
        }

        canvas.save();

        // Example: with a bottom bound of 48, y of 100, and font descent 10 and ascent -40, transY
        // is 76 and ascent is 10+20=30. The drawable is therefore drawn at 46 plus one dp in
        // pixels.
        int transY = y - (b.getBounds().bottom / 2);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int ascent = fm.descent - (fm.ascent/2);
        int shiftY = transY - ascent + SalesIQUtil.dpToPx(1);
        canvas.translate(x, shiftY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return mDrawableRef.get();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // A cleared reference is rebuilt from getDrawable, which reads that same reference, so it
        // stays null once cleared.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
