package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.zoho.messaging.platform.forms.ui.customviews.CheckBoxGroup

/**
 * A box of a CheckBoxGroup changed: the box and whether it is now checked.
 */
fun interface OverlayHandler {
    fun onCheckedChange(button: CompoundButton, isChecked: Boolean)
}

/**
 * The group's touch handler (kind 0).
 */
class TouchHandler(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val checkBoxGroup = target as CheckBoxGroup
        // Blocks checking another box once the selection limit is reached
        return if (event.action == MotionEvent.ACTION_DOWN && view is CheckBox && !view.isChecked &&
            checkBoxGroup.selectedItems.size >= checkBoxGroup.maxSelections
        ) {
            checkBoxGroup.onMaxSelectionsReached?.invoke()
            // Consuming the down keeps the unchecked box from toggling.
            true
        } else {
            false
        }
    }
}
