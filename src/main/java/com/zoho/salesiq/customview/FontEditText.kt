/*
 * Sets a FontsUtil typeface on an EditText at construction, with the style taken from index 2 of
 * the font styleable. Every constructor calls setFont after super, so the typeface is set before
 * the view is used.
 */
package com.zoho.salesiq.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zoho.salesiq.util.FontsUtil
import unnamed.FontStyleables
import androidx.appcompat.widget.TintTypedArray

class FontEditText : AppCompatEditText {
    private var canChangeTypeFace = false
    /**
     * Stays Typeface.NORMAL when no attributes are given or index 2 is unset.
     */
    private var mStyle = Typeface.NORMAL

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont(context, attrs)
    }

    @SuppressLint("RestrictedApi", "PrivateResource")
    private fun setFont(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = TintTypedArray.obtainStyledAttributes(context, attrs, FontStyleables.font)
            // Attribute index 2 of the font styleable is read as the style passed to FontsUtil.
            mStyle = attributes.getInt(2, mStyle)
            attributes.recycle()
        }

        // This runs even without attributes, so code-created instances still get the FontsUtil
        // typeface in the default style.
        typeface = FontsUtil.getDefaultTypeface(mStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setFont(context, attrs)
    }

    constructor(context: Context) : super(context, null) {
        setFont(context, null)
    }
}
