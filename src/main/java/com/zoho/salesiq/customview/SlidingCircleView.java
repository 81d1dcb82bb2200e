/*
 * Page indicator that draws one dot per ViewPager page, centered across the width, with the
 * current page's dot in a highlight color. It reads the page count and current item on every draw
 * and draws nothing until setViewPager is called. It does not listen for page changes, so a redraw
 * must be triggered from outside. The styled attribute type picks the highlight color.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zoho.salesiq.R;

import unnamed.AppUtils;
import unnamed.Styleables;

public class SlidingCircleView extends View {


  ViewPager viewPager;
  Paint paint;
  int currentPage, type;
  int width, height, pagerCount;

  public SlidingCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Read once, from index 0 of the styleable; the array is recycled in finally even if the read
    // throws.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.SlidingCircleView, 0, 0);
    try {
      type = a.getInteger(0, 0);
    } finally {
      a.recycle();
    }
    paint = new Paint();
  }

  @Override
  public void onDraw(Canvas canvas) {
    if(viewPager == null) return;
    // The pager must already have an adapter.
    pagerCount = viewPager.getAdapter().getCount();
    currentPage = viewPager.getCurrentItem();

    // With a width of 400: spacing 20, radius 5; 5 pages give strtPos (400 − 100 + 20) / 2 = 160.
    // The dots then sit at x 160, 180, 200, 220 and 240, with the middle one at the center.
    int circleSpacing = canvas.getWidth() / 20;
    width = pagerCount * circleSpacing;
    int strtPos = (canvas.getWidth() - (pagerCount * circleSpacing) + circleSpacing) / 2;
    int circleSize = circleSpacing / 4;
    height = circleSize * 2;

    paint.setStyle(Paint.Style.FILL);
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);

    for (int i = 0; i < pagerCount; i++) {

      paint.setColor(Color.parseColor("#d9d9d9"));
      // Every dot is set to the grey first, and only the current page's dot is given the
      // highlight.
      if (currentPage == i) {
        paint.setColor(getColor(i));
      }

      canvas.drawCircle(strtPos + (circleSpacing * i), circleSize, circleSize, paint);
    }

    int pagePosition = viewPager.getCurrentItem();

  }

  private int getColor(int pos) {
    // Type 2 uses the theme's colorAccent; any other type uses a fixed grey.
    if (type == 2) {
      return AppUtils.resolveThemeColor(getContext(), R.attr.colorAccent);
    }
    return Color.parseColor("#7f7f7f");
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Desired size is the content width, and one fortieth of the screen height.
    int desiredWidth = AppUtils.getContentWidthFor(getContext());
    int desiredHeight = AppUtils.getScreenHeight() / 40;

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int width;
    int height;

    //Measure Width
    if (widthMode == MeasureSpec.EXACTLY) {
      //Must be this size
      width = widthSize;
    } else if (widthMode == MeasureSpec.AT_MOST) {
      // An AT_MOST bound caps the desired size; EXACTLY uses the given size, and UNSPECIFIED takes
      // the desired size.
      width = Math.min(desiredWidth, widthSize);
    } else {
      width = desiredWidth;
    }

    //Measure Height
    if (heightMode == MeasureSpec.EXACTLY) {
      //Must be this size
      height = heightSize;
    } else if (heightMode == MeasureSpec.AT_MOST) {
      height = Math.min(desiredHeight, heightSize);
    } else {
      height = desiredHeight;
    }

    //MUST CALL THIS
    setMeasuredDimension(width, height);
  }

  /**
   * Does not redraw by itself; the next draw picks up the new pager.
   */
  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
  }
}
