/*
 * Stacks check boxes vertically and keeps a live set of the checked ones, forwarding each check
 * change to the OverlayHandler passed with that box. All boxes share one TouchHandler as their
 * touch listener.
 */
package com.zoho.messaging.platform.forms.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import unnamed.OverlayHandler
import unnamed.TouchHandler

class CheckBoxGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Holds the CheckBox views themselves, in the order they became checked, with no duplicates.
     */
    val selectedItems: LinkedHashSet<Any> = LinkedHashSet()
    private  var changeListener: OverlayHandler? = null

    private val checkedChangeListener =  TouchHandler(this, 0)

    var maxSelections = Int.MAX_VALUE

    /** Called when a box is touched while maxSelections boxes are checked. */
    var onMaxSelectionsReached: (() -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun doOnSelectionError(handler: () -> Unit) {
        // Replaces any earlier handler; only one is kept.
        onMaxSelectionsReached = handler
    }

    /**
     * Adds the box; its checks and unchecks keep selectedItems and then reach the listener.
     */
    fun addView(checkBox: CheckBox, listener: OverlayHandler) {
        changeListener = listener
        // A box that is already checked never fires the change listener for that state, so it is
        // recorded here.
        if (checkBox.isChecked) selectedItems.add(checkBox)
        checkBox.setOnTouchListener(checkedChangeListener)
        checkBox.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) selectedItems.add(button) else selectedItems.remove(button)
            listener.onCheckedChange(button, isChecked)
        }
        // Resolves to LinearLayout's one-argument addView, not to this method.
        addView(checkBox)
    }


}
