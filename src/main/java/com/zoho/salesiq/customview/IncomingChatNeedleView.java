/*
 * Draws a gauge needle: a short line from a pivot at the bottom center, rotated by the stored
 * percentage times 1.8 degrees, so 0 to 100 maps to 0 to 180 degrees. setNeedleRotationDegree only
 * stores the value; it does not redraw.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import unnamed.AppUtils;

public class IncomingChatNeedleView extends View {
  private Paint linePaint;
  private Path linePath;
  private Matrix matrix;
  float needleThickness = 1.25f;
  /**
   * 100 × 1.8 = 180, so a percentage fills a half turn; 50 gives 90 degrees.
   */
  static float degreeConstant = 1.8f;
  float needleHeight = 6;
  float bottomPadding = 1.5f;
  float oppurtunityPercentage = 0;

  public IncomingChatNeedleView(Context context) {
    super(context);
    init();
  }

  public IncomingChatNeedleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public IncomingChatNeedleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    matrix = new Matrix();
    linePaint = new Paint();
    linePaint.setColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.incoming_chat_needle_color));
    linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    linePaint.setAntiAlias(true);
    linePaint.setStrokeWidth(AppUtils.dpToPixelsInt(needleThickness));

    linePath = new Path();
    linePath.close();

  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    linePath.reset();
    linePath.moveTo(getWidth() / 2, getHeight() - AppUtils.dpToPixelsInt(bottomPadding));
    // The line runs needleHeight dp to the left of the pivot, so at 0 it points left, matching an
    // arc that starts at 180 degrees. A clockwise turn of 90 degrees points it straight up.
    linePath.lineTo(getWidth() / 2 - AppUtils.dpToPixelsInt(needleHeight), getHeight() - AppUtils.dpToPixelsInt(bottomPadding));
    // the rotation is absolute, so it must not pile up over redraws
    matrix.reset();
    // The pivot is the line's starting point, so the needle swings about its base.
    matrix.postRotate(oppurtunityPercentage * degreeConstant, getWidth() / 2, getHeight() - AppUtils.dpToPixelsInt(bottomPadding));
    canvas.concat(matrix);

    canvas.drawPath(linePath, linePaint);

  }

  /**
   * The caller must invalidate the view afterwards for the new angle to show.
   */
  public void setNeedleRotationDegree(float perc) {
    oppurtunityPercentage = perc;
  }

}
