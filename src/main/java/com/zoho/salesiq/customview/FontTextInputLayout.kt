/*
 * A TextInputLayout that always inflates through a ContextThemeWrapper with the outlined input
 * style and then sets a FontsUtil typeface. The style is read from index 2 of the font styleable.
 */
package com.zoho.salesiq.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputLayout
import com.zoho.salesiq.R
import com.zoho.salesiq.util.FontsUtil
import unnamed.FontStyleables
import androidx.appcompat.widget.TintTypedArray

class FontTextInputLayout : TextInputLayout {

    private var canChangeTypeFace = false
    /**
     * The style is 0 when the attribute is absent.
     */
    private var mStyle = 0

    /**
     * Only super receives the themed wrapper. setFont reads the attributes with the original
     * context.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(ContextThemeWrapper(context, R.style.InputLayout_OutlinedBox), attrs) {
        setFont(context, attrs)
    }

    private fun setFont(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Unlike its sibling views, this setFont has no lint suppression, although it uses the
            // same TintTypedArray call.
            val attributes = TintTypedArray.obtainStyledAttributes(context, attrs, FontStyleables.font)
            mStyle = attributes.getInt(2, mStyle)
            attributes.recycle()
        }
        // This applies to every constructor, including the code-only one with null attrs.
        typeface = FontsUtil.getDefaultTypeface(mStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(ContextThemeWrapper(context, R.style.InputLayout_OutlinedBox), attrs, defStyle) {
        setFont(context, attrs)
    }

    constructor(context: Context) : super(ContextThemeWrapper(context, R.style.InputLayout_OutlinedBox), null) {
        setFont(context, null)
    }
}
