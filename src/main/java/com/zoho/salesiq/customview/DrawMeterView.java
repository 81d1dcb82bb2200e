/*
 * Draws a fixed half-circle gauge of three colored bands, with a short separator arc between each
 * pair. Every constructor calls init, which builds the four stroke paints once. onDraw reuses them
 * on an oval given in dp, so the gauge keeps the same size whatever size the view is laid out at.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.salesiq.R;

import unnamed.AppUtils;

public class DrawMeterView extends View {

    Paint meter1Paint, meter2Paint, meter3Paint, actionBarPaint;
    Path path;

    public DrawMeterView(Context context) {
        super(context);
        init();
    }

    public DrawMeterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DrawMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        meter1Paint = new Paint();
        meter1Paint.setColor(getResources().getColor(R.color.meter1));
        // The meter bands are 3dp converted to pixels, while actionBarPaint below uses 7 raw
        // pixels, so the separators' thickness relative to the bands depends on screen density.
        meter1Paint.setStrokeWidth(AppUtils.dpToPixelsInt(3));
        meter1Paint.setAntiAlias(true);
        meter1Paint.setStyle(Paint.Style.STROKE);

        meter2Paint = new Paint();
        meter2Paint.setColor(getResources().getColor(R.color.meter2));
        meter2Paint.setStrokeWidth(AppUtils.dpToPixelsInt(3));
        meter2Paint.setAntiAlias(true);
        meter2Paint.setStyle(Paint.Style.STROKE);

        meter3Paint = new Paint();
        meter3Paint.setColor(getResources().getColor(R.color.meter3));
        meter3Paint.setStrokeWidth(AppUtils.dpToPixelsInt(3));
        meter3Paint.setAntiAlias(true);
        meter3Paint.setStyle(Paint.Style.STROKE);

        actionBarPaint = new Paint();
        actionBarPaint.setColor(getResources().getColor(R.color.actionBarText));
        actionBarPaint.setStrokeWidth(7);
        actionBarPaint.setAntiAlias(true);
        actionBarPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF oval = new RectF();

        meter1Paint.setStyle(Paint.Style.STROKE);
        // A 75dp square from (13,5) to (88,80) dp, centered at (50.5,42.5) dp with a radius of
        // 37.5dp.
        oval.set(AppUtils.dpToPixelsInt(13), AppUtils.dpToPixelsInt(5), AppUtils.dpToPixelsInt(88), AppUtils.dpToPixelsInt(80));

        // Angle 180 is the left end and sweeps run clockwise, so the bands together cover the
        // upper half: 180–238, 240–298 and 300–360.
        canvas.drawArc(oval, 180, 58, false, meter1Paint);
        // Each 2-degree separator fills the space left between two bands, so bands and separators
        // together sum to exactly 180 degrees.
        canvas.drawArc(oval, 238, 2, false, actionBarPaint);
        canvas.drawArc(oval, 240, 58, false, meter2Paint);
        canvas.drawArc(oval, 298, 2, false, actionBarPaint);

        // The last band is 60 degrees instead of 58 because no separator follows it; it ends at
        // the right end, angle 360.
        canvas.drawArc(oval, 300, 60, false, meter3Paint);

        canvas.save();

    }

}
