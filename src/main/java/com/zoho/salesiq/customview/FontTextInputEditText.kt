/*
 * Sets a FontsUtil typeface on a TextInputEditText when it is built, reading the style from index
 * 2 of the font styleable. Each constructor calls setFont after super.
 */
package com.zoho.salesiq.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.zoho.salesiq.util.FontsUtil
import unnamed.FontStyleables
import androidx.appcompat.widget.TintTypedArray

class FontTextInputEditText : TextInputEditText {

    /**
     * The style is 0 unless the XML sets index 2, and is passed to FontsUtil as given.
     */
    private var mStyle = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont(context, attrs)
    }

    @SuppressLint("RestrictedApi", "PrivateResource")
    private fun setFont(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = TintTypedArray.obtainStyledAttributes(context, attrs, FontStyleables.font)
            // Index 2 of the font styleable gives the style that picks the FontsUtil typeface.
            mStyle = attributes.getInt(2, mStyle)
            attributes.recycle()
        }
        // This is applied whether or not attrs exist, so instances built in code also use the
        // FontsUtil typeface.
        typeface = FontsUtil.getDefaultTypeface(mStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setFont(context, attrs)
    }

    constructor(context: Context) : super(context, null) {
        setFont(context, null)
    }
}
