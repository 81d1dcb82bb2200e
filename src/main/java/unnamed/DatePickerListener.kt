/*
 * Reacts to a date chosen in a DatePickerDialog by storing it in a form input as year-mm-dd and
 * showing its parsed form in the EditText. It then validates the input and reports a change when
 * the input asks for one.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.EditText

import com.zoho.messaging.platform.forms.data.model.Form

class DatePickerListener(
    val input: Form.Input,
    val editText: EditText,
    val context: Context
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so May arrives as 4 and is stored as 05.
        val actualMonth = month + 1
        val dd = if (day < 10) "0$day" else day
        val mm = if (actualMonth < 10) "0$actualMonth" else actualMonth
        val formattedDate = "$year-$mm-$dd"

        input.value = formattedDate
        editText.text.clear()
        editText.text.insert(0, DateParser.parseDate(formattedDate))
        editText.setSelection(0)

        FormValidator.validateInput(context, input)
        if (input.triggerOnChange == true) {
            FormInputViews.valueChange(input.name)
        }
    }
}
