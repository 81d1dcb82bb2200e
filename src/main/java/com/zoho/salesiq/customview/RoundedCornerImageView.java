/*
 * Image view that clips its content to a rounded rectangle, inset 2dp from every edge with a 7dp
 * corner radius. Behind it sits a background that AppUtils.createGradientDrawable builds from the
 * color field. setbordercolor stores a color and rebuilds that background.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.AppUtils;

public class RoundedCornerImageView extends AppCompatImageView {
  private Path path;
  private RectF rect;
  /**
   * Converted once when the view is created, so the corner radius does not change later.
   */
  private float radius = AppUtils.dpToPixelsInt(7d);
  int color;

  public RoundedCornerImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
  }

  public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
  }

  public RoundedCornerImageView(Context context){
      super(context,null);
      init();
  }

  private void init() {
      path=new Path();
      // During construction color is still the int default 0; only a later setbordercolor call
      // passes a set color.
      this.setBackground(AppUtils.createGradientDrawable(0, 0, AppUtils.dpToPixelsInt(7.9d), AppUtils.dpToPixelsInt(2d), color));
  }

  @Override
  public void onDraw(Canvas canvas) {
      rect = new RectF(AppUtils.dpToPixelsInt(2d), AppUtils.dpToPixelsInt(2d), getWidth()- AppUtils.dpToPixelsInt(2d), getHeight()- AppUtils.dpToPixelsInt(2d));
      path.reset();
      path.addRoundRect(rect, radius, radius, Path.Direction.CW);
      // Clipping before super.onDraw keeps the image inside the inset rounded rectangle, so the
      // background stays visible in the 2dp band around it.
      canvas.clipPath(path);
      super.onDraw(canvas);
  }

  public void setbordercolor(int color){
      setcolor(color);
      init();
  }

  /**
   * Only stores the color; call setbordercolor instead if the background should change.
   */
  public void setcolor(int color){
      this.color=color;
  }
}
