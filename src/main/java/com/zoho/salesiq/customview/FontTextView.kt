/*
 * Sets a FontsUtil typeface on an AppCompatTextView at construction, with the style taken from
 * index 2 of the font styleable. It skips this in the layout editor, and each constructor calls
 * setFont after super.
 */
package com.zoho.salesiq.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.salesiq.util.FontsUtil
import unnamed.FontStyleables
import androidx.appcompat.widget.TintTypedArray

class FontTextView : AppCompatTextView {

    private var canChangeTypeFace = false
    /**
     * The style is 0 unless XML provides index 2; it is left unchanged in edit mode.
     */
    private var mStyle = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont(context, attrs)
    }

    @SuppressLint("RestrictedApi", "PrivateResource")
    private fun setFont(context: Context, attrs: AttributeSet?) {
        // The layout preview skips typeface loading, so FontsUtil isn't touched in edit mode and
        // the default font is shown.
        if (isInEditMode) {
            return
        }


        if (attrs != null) {
            val attributes = TintTypedArray.obtainStyledAttributes(context, attrs, FontStyleables.font)
            // Index 2 holds the style value handed to FontsUtil.
            mStyle = attributes.getInt(2, mStyle)
            attributes.recycle()
        }

        // Reached for every runtime instance, including those built with null attrs, which use
        // style 0.
        typeface = FontsUtil.getDefaultTypeface(mStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setFont(context, attrs)
    }

    constructor(context: Context) : super(context,null) {
        setFont(context, null)
    }
}
