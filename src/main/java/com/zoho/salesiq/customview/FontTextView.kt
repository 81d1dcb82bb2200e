package com.zoho.salesiq.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.FontManager
import unnamed.FontStyleables
import unnamed.ResourceHolder3

class FontTextView : AppCompatTextView {

    private var canChangeTypeFace = false
    private var mStyle = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont(context, attrs)
    }

    @SuppressLint("RestrictedApi", "PrivateResource")
    private fun setFont(context: Context, attrs: AttributeSet?) {
        // The layout preview skips typeface loading, so FontManager isn't touched in edit mode and
        // the default font is shown.
        if (isInEditMode) {
            return
        }


        if (attrs != null) {
            val attributes = ResourceHolder3.create(context, attrs, FontStyleables.font)
            // Index 2 of the font styleable selects the style. It falls back to 0 when absent.
            mStyle = (attributes.second as TypedArray).getInt(2, mStyle)
        }

        typeface = FontManager.getTypeface(mStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setFont(context, attrs)
    }

    constructor(context: Context) : super(context,null) {
        setFont(context, null)
    }
}
