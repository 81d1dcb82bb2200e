package unnamed

import android.widget.CompoundButton
import com.zoho.messaging.platform.forms.ui.customviews.CheckBoxGroup

/**
Listener set on the checkBoxes inside [CheckBoxGroup].
It keeps the selected button ids of [CheckBoxGroup] within its maximum number of selections
and forwards every change to the given listener.
 **/
internal class CheckBoxGroupListener (
        private val checkBoxGroup : CheckBoxGroup,
        private val listener : OptionCheckedListener
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val list : MutableSet<Int> = checkBoxGroup.selectedItems
        if(isChecked){
            // A selection beyond maxSelections is refused by unchecking the button, so the set
            // never grows past maxSelections.
            if(list.size < checkBoxGroup.maxSelections){
                list.add(buttonView.id)
            }
            else{
                buttonView.isChecked = false
                return
            }
        }
        else{
            list.remove(buttonView.id)
        }
        // Forwarded for every change; a refused selection is forwarded only as its uncheck.
        listener.onCheckedChanged(buttonView,isChecked)
    }
}
