package com.zoho.salesiq.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import unnamed.FontManager
import unnamed.FontStyleables
import unnamed.ResourceHolder3

class FontTextInputEditText : TextInputEditText {

    /**
     * Style 0 stays in use when the view is created without attributes or without the style
     * attribute.
     */
    private var mStyle = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont(context, attrs)
    }

    @SuppressLint("RestrictedApi", "PrivateResource")
    private fun setFont(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = ResourceHolder3.create(context, attrs, FontStyleables.font)
            // Index 2 of the font styleable gives the style that picks the FontManager typeface.
            mStyle = (attributes.second as TypedArray).getInt(2, mStyle)
        }
        typeface = FontManager.getTypeface(mStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setFont(context, attrs)
    }

    constructor(context: Context) : super(context, null) {
        setFont(context, null)
    }
}
