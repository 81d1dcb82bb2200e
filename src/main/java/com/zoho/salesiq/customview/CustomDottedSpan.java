/*
 * Abstract ClickableSpan holding private span-length, text, cache-flag, paint and width fields; a
 * concrete subclass must supply onClick.
 */
package com.zoho.salesiq.customview;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

public abstract class CustomDottedSpan extends ClickableSpan {

    private float mSpanLength;
    private SpannableStringBuilder mSpan;
    private boolean mLengthIsCached = false;
    private Paint p;
    private int mWidth;

}
