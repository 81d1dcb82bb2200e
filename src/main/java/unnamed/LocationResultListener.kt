/*
 * Handles a result bundle that carries a location: stores it as the form input's value, shows its
 * full address in the edit text, then revalidates the input.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import com.zoho.messaging.platform.forms.data.model.Form

class LocationResultListener(val input: Form.Input, val et: EditText, val context: Context) : ResultListener {

    override fun onResult(result: Bundle, requestKey: String) {
        // Results without a "location" entry are ignored.
        if (result.containsKey("location")) {
            val location = result.getSerializable("location") as Form.Input.Location
            input.value = location
            location.apply {
                // The field is cleared first, so a null fullAddress leaves it empty.
                et.text.clear()
                fullAddress?.let { et.text.insert(0, it) }
                et.setSelection(0)
            }

            FormValidator.validateInput(context, input)

        }
    }
}
