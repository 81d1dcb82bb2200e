package unnamed

import androidx.lifecycle.lifecycleScope
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.PickerType
import com.zoho.salesiq.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * caseIndex selects the behaviour. target and the argument must have the types that case casts to,
 * or a ClassCastException is thrown.
 */
class DispatchLambda(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when(caseIndex) {
            3 -> {
                val listener = target as BaseActivity
                val context = it as Boolean?
                // Starts the sign-in sync in the activity's lifecycle scope on the main
                // dispatcher. A null Boolean counts as not initialized.
                listener.lifecycleScope.launch(Dispatchers.Main) {
                    listener.signInSyncCoroutine(context == true)
                }
                Unit
            }

            22 -> {
                val configurationChangedFlowMethodConstructor = target as PickerType
                val options = it as PickerOptions.Builder
                // Configures single-image picking without a preview.
                options.pickerType = configurationChangedFlowMethodConstructor
                options.showPreview = false
                options.mediaType = MediaType.Image
                options.allowMultiple = false
                // The editing options are LambdaTable's kind 14: a square crop.
                options.mediaEditingOptions { imageCropType = PickerOptions.MediaEditingOptions.CropType.Square }
                Unit
            }

            // The fallback (the navigator's entry lambda) is in DispatchLambdaRest.
            else -> Unit
        }
    }
}
