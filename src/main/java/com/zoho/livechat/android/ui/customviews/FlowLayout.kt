package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * The row of suggestion chips under a message: the chips added to it flow onto the next line
 * when a line is full.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {
    init {
        flexWrap = FlexWrap.WRAP
    }
}
