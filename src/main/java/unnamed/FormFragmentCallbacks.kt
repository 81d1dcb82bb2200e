/*
 * Dispatches one form callback to the fragment, with the constructor id choosing the action:
 * close, field change, file removal, or adding an input view. Field changes and file deletions run
 * as jobs in the fragment's lifecycle coroutine scope, so they stop when that scope ends. File
 * removal first cancels any job tracked in fragment.fileCounts under the file's URI string, then
 * deletes.
 */
package unnamed

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.zoho.messaging.platform.forms.formListener
import com.zoho.messaging.platform.forms.ui.fragments.FieldChangeJob
import com.zoho.messaging.platform.forms.ui.fragments.FileDeleteJob
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import kotlinx.coroutines.launch

//FORM FRAGMENT CALLBACKS
class FormFragmentCallbacks(
    val fragment:
    FormFragment,
    val id: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The id picks the action and fixes value's type: String for 1, Form.Input.File for 2,
        // FormInputBaseView or null otherwise; other types throw ClassCastException.
        when (id) {
            0 -> {
                // The cancel notice reaches the listener only when the form is not loading, but
                // the activity finishes either way.
                if (!fragment.isLoading) {
                    formListener?.onCancel(fragment.form.formId)
                }
                fragment.requireActivity().finish()
            }
            1 -> {
                val inputName = value as String

                fragment.lifecycleScope.launch {
                    FieldChangeJob(fragment, inputName).run()
                }


            }
            2 -> {
                val file = value as Form.Input.File
                val fileJobs = fragment.fileCounts
                val job = fileJobs[file.uriString]
                if (job != null) {
                    job.cancel() // Cancel the actual coroutine run
                    // Dropping the entry after cancelling means a later removal of the same URI
                    // finds no job.
                    fileJobs.remove(file.uriString)
                }
                // Only files with a non-empty id get a delete job; others just lose their pending
                // job.
                if (!file.id.isNullOrEmpty()) {
                    fragment.lifecycleScope.launch {
                        FileDeleteJob(fragment, file).run()
                    }
                }
            }
            else -> {
                (value as FormInputBaseView?)?.let { view ->
                    (fragment.fragmentFormBinding.constraintLayoutFormInputs as ConstraintLayout).addView(view, fragment.itemMarginParams)
                    // A null view is ignored; otherwise the view joins the ConstraintLayout before
                    // the Flow helper references it, since Flow only arranges views in that
                    // layout.
                    fragment.pinInputHorizontally(view)
                    (fragment.fragmentFormBinding.flowFormInputs as Flow).addView(view)
                } ?: Unit
            }
        }

    }
}
