/*
 * Custom view that paints one filled, anti-aliased rounded rectangle with a black shadow. Its
 * extent comes from the x and y passed to the constructor, not from the measured view size.
 */
package com.zoho.salesiq.customview.FeatureDiscoveryCustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.zoho.salesiq.util.SalesIQUtil;

public class CustomInfoPanel extends View {

    Paint paint;
    RectF rect;
    int width,height,color, shadowColor, textColor;
    String info;
    Path path;
    /**
     * x and y become the right and bottom edges of the drawn rectangle in pixels, not its size.
     * The Paint, RectF and Path are made once here and reused on every draw.
     */
    public CustomInfoPanel(Context context, int x, int y, int color, int shadowColor) {
        super(context);
        this.width=x;
        this.height=y;
        this.color=color;
        this.shadowColor=shadowColor;
        paint = new Paint();
        rect=new RectF();
        path=new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw info panel
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setShadowLayer(2,0,0,Color.BLACK);
        // Shadow layers on shapes other than text need a software layer on older
        // hardware-accelerated Android versions, so the view switches to one before drawing.
        setLayerType(LAYER_TYPE_SOFTWARE,paint);
        // Left and top are inset by 10dp, so at density 2 the rectangle spans (20,20) to
        // (width,height) and the 2px blur stays inside the view.
        rect.set(SalesIQUtil.dpToPx(10),SalesIQUtil.dpToPx(10),width,height);
        canvas.drawRoundRect(rect,30,30,paint);
    }


}
