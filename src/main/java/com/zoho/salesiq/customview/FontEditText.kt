package com.zoho.salesiq.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.FontManager
import unnamed.FontStyleables
import unnamed.ResourceHolder3

class FontEditText : AppCompatEditText {
    private var canChangeTypeFace = false
    /**
     * The default style is Typeface.NORMAL. It is kept when there are no attributes or the style
     * attribute is absent.
     */
    private var mStyle = Typeface.NORMAL

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont(context, attrs)
    }

    @SuppressLint("RestrictedApi", "PrivateResource")
    private fun setFont(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = ResourceHolder3.create(context, attrs, FontStyleables.font)
            // Attribute index 2 of the font styleable is read as the style passed to FontManager.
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
