/*
 * Keeps a multi-choice form input in step with its checkboxes, then validates the input and may
 * announce the change.
 */
package unnamed

import android.content.Context
import android.widget.CompoundButton
import com.zoho.messaging.platform.forms.data.model.Form

class OptionCheckedListener(val selectedValues: MutableSet<String>, val option: Form.Input.Option, val input: Form.Input, val context: Context) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Throws if the option has no value; unchecking a null value just removes nothing.
            val str = this.option.value!!
            this.selectedValues.add(str)
        } else this.selectedValues.remove(this.option.value)
        // Because the set ignores duplicates, checking the same option twice still gives size 1,
        // taking the A0 path; two distinct options are passed to I0 with a comma separator.
        when {
            this.selectedValues.size == 1 -> this.input.value = wm2.A0(this.selectedValues)
            this.selectedValues.size > 1 -> this.input.value = wm2.I0(this.selectedValues, ",", null, null, null, 62)
            else -> this.input.value = ""
        }
        FormValidator.validateInput(this.context, this.input)
        // Null counts as false, so only an explicit true fires valueChange.
        if (this.input.triggerOnChange == true) {
            FormInputViews.valueChange.invoke(this.input.name)
            return
        }
    }
}
