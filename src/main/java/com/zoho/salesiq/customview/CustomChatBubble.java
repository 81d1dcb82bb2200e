/*
 * A LinearLayout chat bubble whose measured width is capped at widthRatio times maxWidth, where
 * maxWidth starts at the device's pixel width. setInfoBackground tints its background with the
 * outgoing_chat theme color for RIGHT and incoming_chat otherwise.
 */
package com.zoho.salesiq.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.domain.messages.entities.MessageSide;

import unnamed.AppUtils;

public class CustomChatBubble extends LinearLayout {
	private double mBoundedWidth;
	private double widthRatio = 0.74;
	private int deviceWidth = getResources().getDisplayMetrics().widthPixels;
	private int maxWidth = deviceWidth;
	
	public CustomChatBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomChatBubble(Context context) {
		super(context);
		mBoundedWidth = 0.0;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For a 1080 px device and ratio 0.74, the cap is 799 px: a 1000 px spec becomes 799 px
		// with its mode kept, while a smaller spec passes unchanged.
		mBoundedWidth = (widthRatio * maxWidth);
        int widthMeasure = View.MeasureSpec.getSize(widthMeasureSpec);

        if(widthMeasure > mBoundedWidth) {
        	int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        	widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)mBoundedWidth, mode);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void setInfoBackground(MessageSide side) {
        int colorId;
        if(side == MessageSide.RIGHT) {
            colorId = AppUtils.resolveThemeColor(getContext(), R.attr.outgoing_chat);
        } else {
            colorId = AppUtils.resolveThemeColor(getContext(), R.attr.incoming_chat);
        }
		// Requires a background drawable; SRC_ATOP tints it with the resolved color while keeping
		// its shape.
		getBackground().setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
		invalidate();
	}

	public void setMaxWidth(int maxWidth) {
		// A value equal to the device width is ignored, so once maxWidth has been changed, it
		// can't be set back to that width.
		if(deviceWidth != maxWidth) {
			this.maxWidth = maxWidth;
			invalidate();
		}
	}

	public void setWidthRatio(double ratio) {
		widthRatio = ratio;
	}
}
