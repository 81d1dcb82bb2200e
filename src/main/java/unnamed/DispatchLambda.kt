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
    override fun invoke(arg: Any?): Any? {
        return when(caseIndex) {
            3 -> {
                val activity = target as BaseActivity
                val isSdkInitialized = arg as Boolean?
                // Starts the sign-in sync in the activity's lifecycle scope on the main
                // dispatcher. A null Boolean counts as not initialized.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.signInSyncCoroutine(isSdkInitialized == true)
                }
                Unit
            }

            22 -> {
                val pickerType = target as PickerType
                val options = arg as PickerOptions.Builder
                // Configures single-image picking without a preview.
                options.pickerType = pickerType
                options.showPreview = false
                options.mediaType = MediaType.Image
                options.allowMultiple = false
                // The editing options are LambdaTable's kind 14: a square crop.
                options.mediaEditingOptions { imageCropType = PickerOptions.MediaEditingOptions.CropType.Square }
                Unit
            }

            // Any other kind does nothing.
            else -> Unit
        }
    }
}
