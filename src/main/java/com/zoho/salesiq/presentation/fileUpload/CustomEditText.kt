/*
 * A multi-line caption input that restyles itself the same way whichever constructor creates it.
 * Each of the three constructors forwards to the matching AppCompatEditText constructor and then
 * calls setupEditText, so instances inflated from XML and instances built in code look alike:
 * transparent background, 16sp text, full width, vertically centred, at most four visible lines, a
 * 1000-character cap and a regular-weight font.
 */
package com.zoho.salesiq.presentation.fileUpload

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication

import androidx.core.content.res.ResourcesCompat

class CustomEditText : AppCompatEditText {

    constructor(context: Context) : super(context, null) {
        // The view's own context, as returned by the superclass, is used here rather than the
        // constructor argument.
        setupEditText(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupEditText(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupEditText(getContext())
    }

    /**
     * All styling runs inside one try block. If any call throws, the remaining calls are skipped
     * and the exception is dropped, so the view keeps only the settings applied before that point.
     */
    private fun setupEditText(context: Context) {
        try {
            // The tint is cleared first so that the theme's tint does not recolour the transparent
            // colour drawable set on the next line.
            setBackgroundTintList(null)
            setBackgroundColor(getResources().getColor(R.color.transparent, null))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            setGravity(Gravity.CENTER_VERTICAL)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

            // The multi-line input flag together with setSingleLine(false) lets text wrap.
            // setMaxLines(4) limits the visible height, and any further lines scroll inside the
            // field.
            setSingleLine(false)
            setMaxLines(4)
            val FILE_CAPTION_MAX_LENGTH = 1000
            val lengthFilters = arrayOfNulls<InputFilter>(1)
            lengthFilters[0] = InputFilter.LengthFilter(FILE_CAPTION_MAX_LENGTH)
            // This filter array replaces any filters already set. For example, pasting 1200
            // characters into an empty field keeps only the first 1000.
            setFilters(lengthFilters)
            setTypeface(
                ResourcesCompat.getFont(
                    SalesIQApplication.getAppContext(),
                    R.font.roboto_regular
                )
            )
        } catch (e: Throwable) {
        }
    }

    public override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
    }
}
