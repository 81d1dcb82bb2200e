/*
 * Keeps a TextView in step with the date picker's current selection by rewriting the text, after
 * each edit, as that selection formatted with the given SimpleDateFormat.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Date

class DateTextWatcher internal constructor(
    private val datePicker: MaterialDatePicker<*>,
    private val dateFormat: SimpleDateFormat,
    private val textView: TextView
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, num: Int, num2: Int, num3: Int) {}
    override fun onTextChanged(charSequence: CharSequence, num: Int, num2: Int, num3: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // When this value is null the method does nothing, and otherwise it is read as epoch
        // milliseconds through Date(long).
        val selection = datePicker.n().a
        if (selection != null) {
            val format = dateFormat.format(Date(selection.toLong()))
            // Skips the rewrite when the text already equals the formatted date, so no needless
            // update is made.
            if (textView.text.toString() == format) {
                return
            }
            // Detach while updating so the change does not re-trigger this watcher.
            this.textView.removeTextChangedListener(this as TextWatcher)
            this.textView.text = format
            this.textView.addTextChangedListener(this as TextWatcher)
            return
        }
    }
}
