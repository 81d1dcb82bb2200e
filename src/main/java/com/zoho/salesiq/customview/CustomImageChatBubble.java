/*
 * Forces this ConstraintLayout into a fixed 16:10 box while keeping the parent's measure modes.
 * The width is 64% of customMaxWidth minus 2dp, and the height is that width × 10 / 16. Example at
 * 1080 px and density 3: 691.2 - 6 = 685.2 gives width 685 and height round(428.25) = 428.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CustomImageChatBubble extends androidx.constraintlayout.widget.ConstraintLayout  {
    private double mBoundedWidth = 0;
    private int mBoundedHeight = 0;
    /**
     * Read once at construction. customMaxWidth starts equal to it.
     */
    private int deviceWidth = getResources().getDisplayMetrics().widthPixels;
    private int customMaxWidth = deviceWidth;

    public CustomImageChatBubble(Context context) {
        super(context);
    }

    public CustomImageChatBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the system display density and truncates toward zero.
     */
    private int dpToPixel( double dp){
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mBoundedWidth =customMaxWidth*0.64;
        mBoundedWidth -=dpToPixel(2);
        mBoundedHeight = (int)Math.round(mBoundedWidth*10/16);

        int widthMode= MeasureSpec.getMode(widthMeasureSpec );
        int widthSize= (int)mBoundedWidth;
        int widthMeasureSpecModified= MeasureSpec.makeMeasureSpec(widthSize, widthMode);

        int hightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = (int)mBoundedHeight;
        int heightMeasureSpecModified = MeasureSpec.makeMeasureSpec(heightSize, hightMode);
        super.onMeasure(widthMeasureSpecModified, heightMeasureSpecModified);
    }
    /**
     * A value equal to the device width is ignored. invalidate only requests a redraw, so the new
     * width applies when onMeasure next runs.
     */
    public void setCustomMaxWidth(int maxWidth){
        if(deviceWidth !=maxWidth){
            this.customMaxWidth = maxWidth;
            invalidate();
        }
    }


}
