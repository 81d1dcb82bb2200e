package unnamed

import android.animation.LayoutTransition
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.buildFormInputs
import com.zoho.messaging.platform.forms.ui.fragments.FileUploadJob
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import kotlinx.coroutines.launch

/**
 * The form fragment's file-pick request (kind 3): keeps the result handler and starts the picker.
 */
class FragmentCallback(private val fragment: FormFragment, private val kind: Int) :
        (Intent, (ActivityResult) -> Unit) -> Unit {
    override fun invoke(intent: Intent, onActivityResult: (ActivityResult) -> Unit) {
        fragment.onActivityResult = onActivityResult
        fragment.filePickerLauncher.launch(intent)
    }
}

/**
 * The form fragment's file upload (kind 8): runs FileUploadJob in the fragment's scope, keyed by
 * the file's URI so a delete can cancel it.
 */
class FragmentLambda(private val fragment: FormFragment, private val kind: Int) :
        (Form.Input, Form.Input.File, () -> Unit) -> Unit {
    override fun invoke(input: Form.Input, file: Form.Input.File, onChange: () -> Unit) {
        fragment.fileCounts[file.uriString] = fragment.lifecycleScope.launch {
            FileUploadJob(fragment, file, input, onChange).run()
        }
    }
}

/**
 * The upload progress reported to the form listener (kind 8): kept on the file and on its entry
 * in the input's files, then the file list is refreshed.
 */
class SwitchingLambda(
    private val file: Form.Input.File,
    private val kind: Int,
    private val input: Form.Input,
    private val onChange: () -> Unit,
) : (Long) -> Unit {
    override fun invoke(progress: Long) {
        file.uploadProgress = progress.toInt()
        input.files?.find { it.uriString == file.uriString }?.uploadProgress = progress.toInt()
        onChange()
    }
}

/**
 * Results of the fragment's launchers: kind 0 hands the picker's result to the handler kept by the
 * request, once. Kind 1 gets the permission launcher's answer; nothing launches it.
 */
class FormResultCallback<O>(private val fragment: FormFragment, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        if (kind == 0) {
            val handler = fragment.onActivityResult
            fragment.onActivityResult = null
            handler?.invoke(result as ActivityResult)
        }
    }
}

/**
 * Stateless lambdas the fragment keeps in fields it never calls (kinds 19 and 20); their bodies
 * are empty.
 */
class IndexedLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
    }
}

/**
 * Builds the view of one input and puts it at its place among the form's inputs (after the
 * title, hint and flow children), replacing the view there when replace is set.
 */
class InputViewJob(
    private val fragment: FormFragment,
    private val input: Form.Input,
    private val replace: Boolean,
    private val inputIndex: Int,
) {
    fun run() {
        val layout = fragment.fragmentFormBinding.constraintLayoutFormInputs
        val flow = fragment.fragmentFormBinding.flowFormInputs
        buildFormInputs(
            fragment.requireContext(), listOf(input), fragment.submitCallback,
            fragment.fieldUpdateCallback, fragment.dynamicFieldsQuery, fragment.inputChangeCallback,
            fragment.fieldChangeCallback
        ) { view ->
            if (view != null) {
                val position = inputIndex + 3
                if (replace) {
                    layout.getChildAt(position)?.let {
                        layout.removeView(it)
                        flow.removeView(it)
                    }
                }
                layout.addView(view, minOf(position, layout.childCount), fragment.itemMarginParams)
                fragment.pinInputHorizontally(view)
                flow.referencedIds = (3 until layout.childCount).map { layout.getChildAt(it).id }.toIntArray()
            }
        }
    }
}

/**
 * Animates the form's layout changes (inputs added, removed or changed) over 400 ms.
 */
fun setUpLayoutTransition(formFragment: FormFragment) {
    // All five transition types animate over 400 ms on the form's root layout.
    val layoutTransition = LayoutTransition().apply { setDuration(400) }
    layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
    layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
    layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
    formFragment.fragmentFormBinding.root.setLayoutTransition(layoutTransition)
}
