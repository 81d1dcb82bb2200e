package unnamed

import android.view.View
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import org.json.JSONObject

/**
 * Only a FormError with field messages keeps the form open. A null callback, a null response or a
 * FormError with neither map goes to the success path.
 */
suspend fun submitForm(fragment: FormFragment, values: JSONObject) {
    val formResponse = AppGlobals.formCallback?.onSubmit(fragment.form.formId, values)
    if (formResponse is FormResponse.FormError && (formResponse.error != null || formResponse.inputs != null)) {
        fragment.binding.errorText.visibility = View.VISIBLE
        fragment.binding.progressBar.visibility = View.GONE
        formResponse.error?.forEach { (name, error) ->
            fragment.form.inputs.find { it.name == name }?.error?.l(Pair(true, error))
        }
        formResponse.inputs?.forEach { (name, error) ->
            fragment.form.inputs.find { it.name == name }?.error?.l(Pair(true, error))
        }
        fragment.scrollToFirstError()
        return
    }

    fragment.binding.errorText.visibility = View.GONE
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.successImage.visibility = View.VISIBLE
    // Waits 1000 ms so the success image stays visible before the activity finishes.
    DefaultProgressMonitor.delay(1000L)
    fragment.isLoading = true
    fragment.requireActivity().finish()
}
