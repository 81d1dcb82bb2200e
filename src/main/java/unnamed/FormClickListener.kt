package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import kotlinx.coroutines.launch

class FormClickListener(
    private val fragment: FormFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 cancels the form, any other action submits it
        when (action) {
            0 -> {
                // The cancel listener is skipped while the form is loading.
                if (!fragment.isLoading) AppGlobals2.cancelListener?.onCancel(fragment.form.formId)
                fragment.requireActivity().finish()
            }
            else -> {
                // A visible progress bar means a submission is already in flight, so a repeated
                // tap returns here.
                if (fragment.fragmentFormBinding.progressBar.visibility == View.VISIBLE) return
                val jsonObject = FormValidator.formToJson(fragment.form, fragment.requireContext(), true)
                // A null result stops the submit and scrolls to the first error.
                if (jsonObject != null) {
                    fragment.fragmentFormBinding.submitButton.visibility = View.GONE
                    fragment.fragmentFormBinding.progressBar.visibility = View.VISIBLE
                    fragment.lifecycleScope.launch(block = FormSubmitCoroutine(fragment, jsonObject))
                } else {
                    fragment.scrollToFirstError()
                }
            }
        }
    }
}
