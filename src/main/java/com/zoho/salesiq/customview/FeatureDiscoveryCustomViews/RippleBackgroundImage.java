/*
 * Draws an anti-aliased filled circle centred in the view, with a bitmap recoloured to one solid
 * colour centred over it. The constructor fixes the fill colour, inset, bitmap and tint filter.
 * onMeasure asks for the given width in both directions, so onDraw can size the circle from the
 * height alone.
 */
package com.zoho.salesiq.customview.FeatureDiscoveryCustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

public class RippleBackgroundImage extends View {
    ColorFilter filter;
    Paint bitmapPaint,paint;
    int borderRadius,width,color;
    Bitmap mBitmap;

    public RippleBackgroundImage(Context context,int width,int color,int iconColor,Bitmap mBitmap,int borderRadius) {
        super(context);
        this.width = width;
        this.color = color;
        this.borderRadius = borderRadius;
        paint = new Paint();
        bitmapPaint = new Paint();
        this.mBitmap = mBitmap;
        // SRC_IN keeps the bitmap's alpha but paints every visible pixel in iconColor, so only the
        // icon's shape shows.
        filter = new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }
    @Override
    public void onDraw(Canvas canvas)
    {
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The radius is half the height minus borderRadius: a height of 100 with a borderRadius of
        // 10 gives a radius of 40, leaving a 10-pixel margin on each side.
        canvas.drawCircle(getWidth()/2, getHeight()/2, ((getHeight()/2)-borderRadius), paint);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColorFilter(filter);
        // The bitmap is drawn at its own pixel size, not scaled. A 40-pixel bitmap in a 100-pixel
        // view starts at 30 on each axis.
        canvas.drawBitmap(mBitmap, ( (getWidth()/2) - (mBitmap.getWidth()/2) ), ( (getHeight()/2) - (mBitmap.getHeight()/2) ), bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {   int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // In EXACTLY or AT_MOST mode the default measurement takes width for both sides, giving a
        // square whatever size the parent offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,widthMode),MeasureSpec.makeMeasureSpec(width,heightMode));
    }
}
