/*
 * Handles clicks on a form's cancel or submit button. Cancel notifies the listener unless the
 * fragment is loading, then closes the activity. Submit collects the form values and starts
 * sending them in the background. If collection returns null, it scrolls to the first error
 * instead.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import com.zoho.messaging.platform.forms.formListener
import com.zoho.messaging.platform.forms.getValues
import kotlinx.coroutines.launch

class FormClickListener(
    private val fragment: FormFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 cancels the form, any other action submits it
        when (action) {
            0 -> {
                if (!fragment.isLoading) formListener?.onCancel(fragment.form.formId)
                fragment.requireActivity().finish()
            }
            else -> {
                // A visible progress bar means a submission is already running, so repeated taps
                // are ignored.
                if (fragment.fragmentFormBinding.progressBarSubmit.visibility == View.VISIBLE) return
                val jsonObject = fragment.form.getValues(fragment.requireContext(), true)
                if (jsonObject != null) {
                    // Showing the progress bar here makes the check above reject further taps.
                    fragment.fragmentFormBinding.textViewSubmit.visibility = View.GONE
                    fragment.fragmentFormBinding.progressBarSubmit.visibility = View.VISIBLE
                    fragment.lifecycleScope.launch { submitForm(fragment, jsonObject) }
                } else {
                    fragment.scrollToFirstError()
                }
            }
        }
    }
}
