/*
 * Replacement span that draws its text at its own size and color on a rounded background pill, as
 * wide as the text plus horizontal padding on both sides.
 */
package com.zoho.salesiq.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.util.SalesIQUtil;

public class CustomBackGroundSpan extends ReplacementSpan {

    private int mBackgroundColor;
    private int mTextColor;
    private float mTextSize;
    /**
     * Corner radius in raw pixels, not converted from dp.
     */
    private static final int CORNER_RADIUS = 12;

    private static final float PADDING_X = SalesIQUtil.dpToPx(12);
    private static final float PADDING_Y = SalesIQUtil.dpToPx(2);

    private static final float MAGIC_NUMBER =   SalesIQUtil.dpToPx(2);



    public CustomBackGroundSpan(int backgroundColor,int textColor,float textSize) {
        super();
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mTextSize = textSize;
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
            @NonNull Paint paint
    ) {




        // Works on a copy, so the layout's paint keeps its own size and color.
        Paint backgroundPaint = new Paint(paint);
        backgroundPaint.setTextSize(mTextSize);
        backgroundPaint.setColor(mBackgroundColor);

        float marginTop = SalesIQUtil.dpToPx(4);

        // The pill is 2*(4 dp margin + 2 dp padding) plus the text size tall, starting at the line
        // top; the baseline below then lands at top + 4 dp + text size.
        float edy = top + marginTop +  PADDING_Y  + mTextSize +   PADDING_Y + marginTop;
        float edx = x  +  getTagWidth(text, start, end, backgroundPaint);
        canvas.drawRoundRect(new RectF(x,top, edx,edy), CORNER_RADIUS, CORNER_RADIUS, backgroundPaint);



        backgroundPaint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + PADDING_X, edy - PADDING_Y - marginTop - MAGIC_NUMBER, backgroundPaint);
    }




    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            @Nullable Paint.FontMetricsInt metrics
    ) {
        // The metrics are not changed, so the line height comes from the surrounding text.
        Paint mPaint = new Paint(paint);
        mPaint.setTextSize(mTextSize);

        return getTagWidth(text, start, end, mPaint);
    }

    private int getTagWidth(CharSequence text, int start, int end, Paint p) {
        // Example: text measuring 100 px with 12 dp padding at density 2 gives 24 + 100 + 24 =
        // 148.
        return Math.round(PADDING_X + p.measureText(text.subSequence(start, end).toString()) + PADDING_X);
    }
}
