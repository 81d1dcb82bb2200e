package com.zoho.messaging.platform.forms.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.OverlayHandler
import unnamed.TouchHandler

class CheckBoxGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Keeps selection order and ignores duplicate items.
     */
    val selectedItems: LinkedHashSet<Any> = LinkedHashSet()
    private  var changeListener: OverlayHandler? = null

    private val checkedChangeListener =  TouchHandler(this, 0)

    /**
     * Int.MAX_VALUE means no selection limit by default.
     */
    var maxSelections = Int.MAX_VALUE

    init {
        orientation = VERTICAL
    }


}
