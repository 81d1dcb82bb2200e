/*
 * Shows a form described by a serialized Form model inside a fragment. The arguments carry the
 * title and the Form. onCreateView inflates the layout and checks it, and onViewCreated fills in
 * the title, hint and submit label and builds the input views through buildFormInputs, wired to
 * the fragment's callbacks. form.inputs is the model shared by the jobs and callbacks.
 * applyModification edits it from listener replies and mirrors each change onto the input layout
 * on the main thread. View positions come from model positions minus the number of hidden inputs
 * before them, so form must be set in onViewCreated before any of this runs.
 */
package com.zoho.messaging.platform.forms.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.messaging.platform.forms.databinding.FragmentFormBinding
import com.zoho.messaging.platform.forms.formListener
import com.zoho.messaging.platform.forms.getErrors
import com.zoho.messaging.platform.forms.getValues
import com.zoho.messaging.platform.forms.ui.buildFormInputs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import unnamed.FormClickListener
import unnamed.FormFragmentCallbacks
import unnamed.FormResultCallback
import unnamed.FragmentCallback
import unnamed.FragmentLambda
import unnamed.IndexedLambda
import unnamed.InputViewJob
import unnamed.InsetsPolicy
import unnamed.RemoveFormViewCoroutine
import unnamed.ViewFinder
import unnamed.ViewHelper
import unnamed.dpToPx
import unnamed.setUpLayoutTransition
import androidx.activity.addCallback
import com.zoho.messaging.platform.forms.R as FormsR

class FormFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentFormBinding: FragmentFormBinding

    /**
     * Read from the arguments in onViewCreated. Every job, callback and applyModification reads
     * and mutates this same instance.
     */
    lateinit var form: Form

    var isLoading = false

    /**
     * Shared template with zero width and 16dp left and right margins, each converted to pixels
     * with dpToPx and truncated to Int.
     */
    val itemMarginParams = ViewGroup.MarginLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(
            16.dpToPx().toInt(), 0, 16.dpToPx().toInt(), 0
        )
    }

    var onItemChanged: Function1<*, *> = IndexedLambda(19)

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created. Results go to FormResultCallback with tag 0.
     */
    val filePickerLauncher = registerForActivityResult(StartActivityForResult(), FormResultCallback<ActivityResult>(this, 0))

    /**
     * The permission result is a Boolean for granted or denied, delivered to FormResultCallback
     * with tag 1.
     */
    val permissionLauncher = registerForActivityResult(RequestPermission(), FormResultCallback<Boolean>(this, 1))

    val inputCallback = IndexedLambda(20)

    val submitCallback = FragmentCallback(this, 3)

    val fieldUpdateCallback = FormFragmentCallbacks(this, 1)

    /**
     * Handed to buildFormInputs. It asks the listener for the dynamic field data of inputId
     * matching query, and sends the current form values with the request. It returns null when no
     * listener is set, and throws if getValues returns null.
     */
    val dynamicFieldsQuery: suspend (String?, String?) -> FormResponse.DynamicFields? = { inputId, query ->
        formListener?.onDynamicFieldQuery(
            form.formId, inputId, query, form.getValues()!!
        )
    }

    val fileCounts = HashMap<String, Job>()

    /** The result handler of the file pick in flight, handed to the launcher's callback. */
    var onActivityResult: ((ActivityResult) -> Unit)? = null

    val inputChangeCallback = FragmentLambda(this, 8)

    val fieldChangeCallback = FormFragmentCallbacks(this, 2)

    /**
     * Applies each action of a listener reply in order, so each index is looked up again against
     * the list that the previous actions left behind. Model edits run in the caller's context,
     * while view work switches to Dispatchers.Main through updateInputView or
     * RemoveFormViewCoroutine. A null modification, a null action list or an unknown action type
     * changes nothing. Added inputs are drawn without animation, and changed ones with animation.
     */
    suspend fun applyModification(modification: FormResponse.FormModification?) {
        modification?.actions?.forEach { action ->
            when (action.type) {
                "add_after" -> {

                    // If the name is not found, index is -1, so the input goes to position 0 and
                    // its view index is 0. Example: the named input is at 2 with one hidden input
                    // before it, so the model insert is at 3 and the view index is 2 - 1 + 1 = 2.
                    // Inserting after index does not change the hidden count below index.
                    val index = form.inputs.indexOfFirst { it.name == action.name }
                    action.input?.let {
                        if (index + 1 >= form.inputs.size) {
                            form.inputs.add(it)
                        } else {
                            form.inputs.add(index + 1, it)
                        }
                        updateInputView((index - countHiddenInputsBefore(index)) + 1, it, false)
                    }
                }

                "add_before" -> {
                    // A missing name falls back to 0, so the new input goes first. Example: the
                    // named input is at 4 with two hidden inputs before it, so the view index is
                    // 2.
                    val index =
                        form.inputs.indexOfFirst { it.name == action.name }.let { index -> if (index < 0) 0 else index }
                    action.input?.let {
                        form.inputs.add(index, it)
                        updateInputView(index - countHiddenInputsBefore(index), it, false)
                    }
                }

                "update" -> {
                    // Replaces the whole input object at that position, then redraws its view. An
                    // unknown name or a null input is ignored.
                    val index = form.inputs.indexOfFirst { it.name == action.name }
                    if (index != -1 && action.input != null) {
                        form.inputs[index] = action.input!!
                        updateInputView(index - countHiddenInputsBefore(index), form.inputs[index], true)
                    }
                }

                "enable" -> {
                    val index = form.inputs.indexOfFirst { it.name == action.name }
                    if (index != -1) {
                        // Flips the flag on the existing object instead of replacing it, then
                        // redraws the view at the shifted index.
                        form.inputs[index].disabled = false
                        updateInputView(
                            index - countHiddenInputsBefore(index), form.inputs[index], true
                        )
                    }
                }

                "disable" -> {
                    val index = form.inputs.indexOfFirst { it.name == action.name }
                    if (index != -1) {
                        form.inputs[index].disabled = true
                        updateInputView(
                            index - countHiddenInputsBefore(index), form.inputs[index], true
                        )
                    }
                }

                "remove" -> {
                    // The model entry is always removed. The layout is only changed when the
                    // removed input's type is not hidden.
                    val index = form.inputs.indexOfFirst { it.name == action.name }
                    if (index != -1) {
                        val removedInput = form.inputs.removeAt(index)
                        if (removedInput.type != "hidden") {
                            withContext(Dispatchers.Main) { RemoveFormViewCoroutine(this@FormFragment, index).run() }
                        }
                    }
                }

                "clear" -> {
                    val index = form.inputs.indexOfFirst { it.name == action.name }
                    if (index != -1) {
                        // Resets the value to an empty string and redraws the input, so the view
                        // shows it cleared.
                        form.inputs[index].value = ""
                        updateInputView(
                            index - countHiddenInputsBefore(index), form.inputs[index], true
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies the current constraints of the inputs layout, ties the view's start and end edges to
     * the parent, and applies the set back. It works by view.id, so the view needs an id within
     * that layout.
     */
    fun pinInputHorizontally(view: FormInputBaseView) {
        val layouts = ConstraintSet()
        layouts.clone(fragmentFormBinding.constraintLayoutFormInputs)
        // Start (6) and end (7) edges are tied to the parent (0).
        layouts.connect(view.id, 6, 0, 6)
        layouts.connect(view.id, 7, 0, 7)
        layouts.applyTo(fragmentFormBinding.constraintLayoutFormInputs)
    }

    /**
     * Counts hidden inputs at model positions below index, so an index of 0 or less gives 0.
     * Example: with types text, hidden, hidden, text and index 3, it returns 2, and model index 3
     * maps to view index 1.
     */
    fun countHiddenInputsBefore(index: Int): Int =
        form.inputs.filterIndexed { i, input -> i < index && input.type == "hidden" }.size

    /**
     * View changes must happen on the main thread, so the job runs there. inputIndex is a view
     * position, not a model position.
     */
    suspend fun updateInputView(inputIndex: Int, input: Form.Input, withAnimation: Boolean) {
        withContext(Dispatchers.Main) { InputViewJob(this@FormFragment, input, withAnimation, inputIndex).run() }
    }

    /**
     * Puts the title and the Form into the arguments Bundle. Form must be Serializable, and
     * onViewCreated reads both values back. Fragment arguments survive recreation, so the form is
     * restored from them.
     */
    companion object Factory {

        fun newInstance(
            title: String, form: Form
        ) = FormFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putSerializable("form", form)
            }
        }
    }

    /**
     * Inflates the layout and checks that every required child exists, throwing a
     * NullPointerException that names the first missing id. It then binds the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_form, container, false)

        val buttonSubmit = ViewFinder.findChildViewById(R.id.button_submit, view)
            ?: throw missingViewException(view, R.id.button_submit)
        val constraintLayoutFormInputs =
            ViewFinder.findChildViewById(R.id.constraintLayout_form_inputs, view) as ConstraintLayout?
                ?: throw missingViewException(view, R.id.constraintLayout_form_inputs)
        val flowFormInputs = ViewFinder.findChildViewById(R.id.flow_form_inputs, view) as Flow?
            ?: throw missingViewException(view, R.id.flow_form_inputs)
        val imageViewSubmit = ViewFinder.findChildViewById(R.id.imageView_submit, view) as ImageView?
            ?: throw missingViewException(view, R.id.imageView_submit)
        val progressBarSubmit = ViewFinder.findChildViewById(R.id.progressBar_submit, view) as ProgressBar?
            ?: throw missingViewException(view, R.id.progressBar_submit)
        ViewFinder.findChildViewById(R.id.scrollView_form_inputs, view) as ScrollView?
            ?: throw missingViewException(view, R.id.scrollView_form_inputs)
        val textViewFormHint = ViewFinder.findChildViewById(R.id.textView_form_hint, view) as TextView?
            ?: throw missingViewException(view, R.id.textView_form_hint)
        val textViewFormTitle = ViewFinder.findChildViewById(R.id.textView_form_title, view) as TextView?
            ?: throw missingViewException(view, R.id.textView_form_title)
        val textViewSubmit = ViewFinder.findChildViewById(R.id.textView_submit, view) as TextView?
            ?: throw missingViewException(view, R.id.textView_submit)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw missingViewException(view, R.id.toolbar)
        val viewButtonBackground = ViewFinder.findChildViewById(R.id.view_button_background, view)
            ?: throw missingViewException(view, R.id.view_button_background)

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        fragmentFormBinding = FragmentFormBinding.bind(root)

        ViewHelper.applyInsets(
            root, InsetsPolicy(false, true)
        )
        return root
    }

    /**
     * Uses the resource entry name of id in the message, so the missing view can be identified.
     */
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onResume() {
        super.onResume()

        val attrs = Handler(Looper.getMainLooper())
        // Runs on the main looper 500 ms later, on every resume, and not right away inside
        // onResume.
        attrs.postDelayed({ setUpLayoutTransition(this) }, 500)
    }

    /**
     * Loads form first, because the back-press, toolbar and input callbacks all read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        form = arguments.getSerializable("form") as Form
        val title = arguments.getString("title")

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher

        // Passing the fragment as the lifecycle owner means the back callback is only active while
        // the fragment is started, and it is removed when the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = FormFragmentCallbacks(this, 0))

        val toolbar: View = fragmentFormBinding.toolbar

        val context: Context = requireContext()
        // Looks up the system status_bar_height dimension by name. When it is not found,
        // resourceId is 0 and the padding stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) statusBarHeight = context.resources.getDimensionPixelSize(resourceId)

        // Only the top padding changes, so the toolbar content sits below the status bar.
        toolbar.setPadding(
            toolbar.paddingLeft, statusBarHeight, toolbar.paddingRight, toolbar.paddingBottom
        )

        fragmentFormBinding.toolbar.title = title

        fragmentFormBinding.toolbar.setNavigationOnClickListener(FormClickListener(this, 0))

        // A null or blank title hides the view with GONE, so it takes no space in the layout. The
        // hint below follows the same rule.
        if (!form.title.isNullOrBlank()) {
            fragmentFormBinding.textViewFormTitle.text = form.title
            fragmentFormBinding.textViewFormTitle.visibility = View.VISIBLE
        } else {
            fragmentFormBinding.textViewFormTitle.visibility = View.GONE
        }

        if (!form.hint.isNullOrBlank()) {
            fragmentFormBinding.textViewFormHint.text = form.hint
            fragmentFormBinding.textViewFormHint.visibility = View.VISIBLE
        } else {
            fragmentFormBinding.textViewFormHint.visibility = View.GONE
        }

        // Falls back to the library's default submit string when buttonLabel is null or blank.
        fragmentFormBinding.textViewSubmit.text = if (!form.buttonLabel.isNullOrBlank()) {
            form.buttonLabel
        } else {
            getString(FormsR.string.form_actionsubmit)
        }

        fragmentFormBinding.buttonSubmit.setOnClickListener(FormClickListener(this, 1))

        // Builds the input views from form.inputs and hands them the fragment's callbacks, so any
        // later edit to form.inputs must go through applyModification to stay in step with the
        // views.
        buildFormInputs(
            requireContext(), form.inputs, submitCallback,

            fieldUpdateCallback, dynamicFieldsQuery, inputChangeCallback, fieldChangeCallback,
            FormFragmentCallbacks(this, 3)
        )
    }

    /**
     * Does nothing when the form has no errors. The first key of the map returned by getErrors
     * picks the target, so the map's order decides which input is scrolled to.
     */
    fun scrollToFirstError() {

        if (form.getErrors().isNotEmpty()) {
            val firstErrorName = form.getErrors().keys.toList()[0]
            val firstInvalidInputIndex = form.inputs.indexOfFirst {
                it.name == firstErrorName
            }

            // An error key that matches no input name gives -1, and no scroll happens.
            if (firstInvalidInputIndex != -1) {
                fragmentFormBinding.constraintLayoutFormInputs.let {
                    // Target the child three positions past the invalid input, clamped to the last child.
                    val adjustedIndex = firstInvalidInputIndex - countHiddenInputsBefore(firstInvalidInputIndex) + 3
                    val childCount = it.childCount
                    val finalIndex = if (adjustedIndex > childCount - 1) childCount - 1 else adjustedIndex

                    val inputView = it.getChildAt(finalIndex)

                    (inputView.parent.parent as ScrollView).smoothScrollTo(0, inputView.y.toInt())
                }
            }
        }
    }

}
