/*
 * Sends form values to the registered listener and updates the fragment from the response. A
 * FormError that carries field errors restores the submit button, marks the matching inputs and
 * scrolls to the first error. Any other outcome, including a missing listener, shows the success
 * image, waits one second and finishes the activity.
 */
package unnamed

import android.view.View
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import com.zoho.messaging.platform.forms.formListener
import kotlinx.coroutines.delay
import org.json.JSONObject

suspend fun submitForm(fragment: FormFragment, values: JSONObject) {
    val formResponse = formListener?.onSubmit(fragment.form.formId, values)
    // A FormError whose two maps are both null takes the success path below.
    if (formResponse is FormResponse.FormError && (formResponse.error != null || formResponse.inputs != null)) {
        fragment.fragmentFormBinding.textViewSubmit.visibility = View.VISIBLE
        fragment.fragmentFormBinding.progressBarSubmit.visibility = View.GONE
        // Names with no matching input are skipped. The inputs map runs second, so its message
        // wins for a name that appears in both maps.
        formResponse.error?.forEach { (name, error) ->
            fragment.form.inputs.find { it.name == name }?.error?.value = Pair(true, error)
        }
        formResponse.inputs?.forEach { (name, error) ->
            fragment.form.inputs.find { it.name == name }?.error?.value = Pair(true, error)
        }
        fragment.scrollToFirstError()
        return
    }

    fragment.fragmentFormBinding.textViewSubmit.visibility = View.GONE
    fragment.fragmentFormBinding.progressBarSubmit.visibility = View.GONE
    fragment.fragmentFormBinding.imageViewSubmit.visibility = View.VISIBLE
    // The pause keeps the success image on screen before the activity closes.
    delay(1000L)
    fragment.isLoading = true
    fragment.requireActivity().finish()
}
