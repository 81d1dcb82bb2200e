/*
 * Animates a needle toward a value read from the view's tag. A tag such as "75%" is cut at the "%"
 * and parsed to a target angle. Each onDraw moves the per-instance currDeg at most moveDeg toward
 * that target, then asks for another frame until it gets there. The needle is a fixed 24dp line
 * that rotates about (73,175) dp. totalDeg, moveDeg and ycord are static, so all instances share
 * them.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.salesiq.R;

import unnamed.AppUtils;

public class NeedleView extends View {
    private Paint linePaint, needleScrewPaint;
    private Path linePath;
    private float currDeg = 0;
    /**
     * Static, so whichever instance draws last sets totalDeg for all of them; each draw recomputes
     * it from its own tag first.
     */
    static float totalDeg = 0, moveDeg = 2.4f;
    private final Matrix matrix = new Matrix();
    /**
     * Static, so each use of the float constructor overwrites it for every instance.
     */
    static float ycord;

    public NeedleView(Context context) {
        super(context);
        postInvalidate();
        init();
    }

    public NeedleView(Context context, float y) {
        super(context);
        ycord = y;
        postInvalidate();
        init();
    }


    public NeedleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        postInvalidate();
        init();
    }

    public NeedleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInvalidate();
        init();
    }

    public void init() {

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.meter));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(5);
        linePaint.setShadowLayer(.5f, 1, 1, Color.GRAY);

        needleScrewPaint = new Paint();
        needleScrewPaint.setColor(Color.BLACK);
        needleScrewPaint.setAntiAlias(true);


        linePath = new Path();

        // The line runs from (49,175) to (73,175) dp and ends at the rotation pivot, so at angle 0
        // it points left from the pivot.
        linePath.moveTo(AppUtils.dpToPixelsInt(49), AppUtils.dpToPixelsInt(175));
        linePath.lineTo(AppUtils.dpToPixelsInt(49), AppUtils.dpToPixelsInt(175));
        linePath.lineTo(AppUtils.dpToPixelsInt(73), AppUtils.dpToPixelsInt(175));
        linePath.close();

    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        String aptVal = (String) this.getTag();

        if (aptVal != null) {
            // A tag without "%" is parsed whole; a tag that is not numeric makes parseFloat throw
            // NumberFormatException.
            int index = aptVal.indexOf("%");
            if (index != -1) {
                aptVal = aptVal.substring(0, index);
            }
            // With "75%", the target is 75 × 2.4 / 1.3 ≈ 138.46 degrees; with 100 it is about
            // 184.6.
            totalDeg = (Float.parseFloat(aptVal) * moveDeg) / 1.3f;
            // currDeg steps toward the target on every draw while a tag is set.
            if (currDeg < totalDeg)
                currDeg = Math.min(currDeg + moveDeg, totalDeg);
            else if (currDeg > totalDeg)
                currDeg = Math.max(currDeg - moveDeg, totalDeg);
        }

        // The matrix is set to this needle's current angle on each draw.
        matrix.setRotate(currDeg, AppUtils.dpToPixelsInt(73), AppUtils.dpToPixelsInt(175));


        // Applies the rotation, so the path below is drawn at currDeg.
        canvas.concat(matrix);

        canvas.drawPath(linePath, linePaint);

        // Until the target is reached, this asks for another frame.
        if (currDeg != totalDeg && aptVal != null) {
            // Clamping with min and max lets currDeg land exactly on totalDeg, so this loop ends.
            // Going from 0 to 138.46 degrees at 2.4 per frame takes 58 frames. With no tag, no
            // frame is requested and the needle stays where it is.
            postInvalidateDelayed(0);
            invalidate();
        }

    }


}
