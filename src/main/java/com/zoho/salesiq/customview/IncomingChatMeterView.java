/*
 * Draws a three-band half-circle gauge that scales with the view. It uses an oval twice as tall as
 * the view, so only the top half is visible, and splits it into bands of 58, 58 and 60 degrees
 * with 2-degree gaps. Every constructor calls init, which builds the paints once. onDraw
 * recomputes the oval on each draw, so the gauge follows size changes.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppUtils;

public class IncomingChatMeterView extends View {
  Paint arc1, arc2, arc3, arcGap;
  final RectF oval = new RectF();

  public IncomingChatMeterView(Context context) {
    super(context);
    init();
  }

  public IncomingChatMeterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public IncomingChatMeterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Field initializers run right after super() and before the rest of the constructor body, so
   * this value is already set when the constructors call init.
   */
  float arcStrokeThickness = 2.5f;

  private void init() {
    arc1 = new Paint();
    arc1.setColor(Color.parseColor("#2ab3f3"));
    arc1.setStrokeWidth(AppUtils.dpToPixelsInt(arcStrokeThickness));
    arc1.setAntiAlias(true);
    arc1.setStyle(Paint.Style.STROKE);

    arc2 = new Paint();
    arc2.setColor(Color.parseColor("#f29032"));
    arc2.setStrokeWidth(AppUtils.dpToPixelsInt(arcStrokeThickness));
    arc2.setAntiAlias(true);
    arc2.setStyle(Paint.Style.STROKE);

    arc3 = new Paint();
    arc3.setColor(Color.parseColor("#f63724"));
    arc3.setStrokeWidth(AppUtils.dpToPixelsInt(arcStrokeThickness));
    arc3.setAntiAlias(true);
    arc3.setStyle(Paint.Style.STROKE);

    arcGap = new Paint();
    arcGap.setColor(Color.parseColor("#ffffff"));
    arcGap.setStrokeWidth(AppUtils.dpToPixelsInt(arcStrokeThickness));
    arcGap.setAntiAlias(true);
    arcGap.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Each edge is inset by half the stroke so the stroke stays inside the view. The bottom is
    // twice the height minus a full stroke, which puts the oval's center near the bottom edge. For
    // a 200x100 view, the arcs span the width and their ends reach the view's bottom.
    oval.set(AppUtils.dpToPixelsInt(0) + AppUtils.dpToPixelsInt(arcStrokeThickness / 2), AppUtils.dpToPixelsInt(0) + AppUtils.dpToPixelsInt(arcStrokeThickness / 2), getWidth() - AppUtils.dpToPixelsInt(arcStrokeThickness / 2), (getHeight() * 2) - AppUtils.dpToPixelsInt(arcStrokeThickness * 2 / 2));
    // The bands run clockwise from angle 180 (left): 180–238, then a gap, 240–298, a gap, and
    // 300–360, ending at the right.
    canvas.drawArc(oval, 180, 58, false, arc1);
    canvas.drawArc(oval, 238, 2, false, arcGap);
    canvas.drawArc(oval, 240, 58, false, arc2);
    canvas.drawArc(oval, 298, 2, false, arcGap);
    canvas.drawArc(oval, 300, 60, false, arc3);
    canvas.save();
  }

}
