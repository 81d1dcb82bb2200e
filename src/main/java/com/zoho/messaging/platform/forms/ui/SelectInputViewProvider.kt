/*
 * Builds a read-only text field for a select-type form input. The field keeps three things in
 * step: the input's comma-separated value, a working set of selected values and the
 * comma-separated labels shown in the field. On creation the saved value is parsed, trimmed and
 * written back. Tapping the field opens a SelectDialog over a flattened option list. Each
 * selection change rebuilds all three, then validates the input.
 */
package com.zoho.messaging.platform.forms.ui

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText

import com.zoho.messaging.platform.forms.validate
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.dialog.SelectDialog
import kotlin.jvm.internal.Ref

/**
 * Creates select input ui, binds data and handles the validation part.
 */
internal class SelectInputViewProvider(
    private val context: Context,
    private val input: Form.Input,
) : () -> View {

    override fun invoke(): View {
        val editTextView = getEditTextView(context, input)
        editTextView.setSingleLine()
        // With TYPE_NULL and no focusability the field opens no keyboard, so the value changes
        // only through the dialog.
        editTextView.inputType = InputType.TYPE_NULL
        editTextView.isFocusable = false
        editTextView.isFocusableInTouchMode = false

        // Parsing into a set drops duplicates and keeps first-seen order, so a saved "a,b,a"
        // yields {a, b}, and a null value starts an empty set.
        val selectedList = input.value?.toString()
            ?.split(",")
            ?.toMutableSet() ?: mutableSetOf()
        // Ensure only one selection is kept initially when single mode
        if (input.multiple != true && selectedList.size > 1) {
            // The first element is never removed, so in single mode "a,b,c" keeps only "a".
            selectedList.removeAll { it != selectedList.first() }
        }
        // Basic guard: ensure the initial selection does not exceed max
        val maxSel = input.maxSelections
        if (maxSel != null && selectedList.size > maxSel) {
            selectedList.removeAll { selectedList.indexOf(it) >= input.maxSelections!! }
        }
        // Writes the trimmed set back so the stored value matches what is shown, for example {a,
        // b} becomes "a,b".
        input.value = selectedList.joinToString(",")
        var editTextValue: String? = ""
        // Flatten nested options into a single list while preserving group headers
        val options: MutableList<Form.Input.Option>? = input.options?.let { original ->
            val flattened = mutableListOf<Form.Input.Option>()
            // Flattening goes one level deep: [G with children x and y, then z] becomes [G header,
            // x, y, z], where the header carries only G's label.
            original.forEach { item ->
                val children = item.options
                if (!children.isNullOrEmpty()) {
                    // Add group header
                    flattened.add(Form.Input.Option(label = item.label))
                    // Add children
                    flattened.addAll(children)
                } else {
                    flattened.add(item)
                }
            }
            flattened
        }

        // Displaying the pre-selected values in EditText
        options?.let {
            // Labels appear in option-list order, not saved-value order, and saved values with no
            // matching option are not shown.
            val allSelectedOptions = it.filter { option ->
                selectedList.contains(option.value)
            }

            allSelectedOptions.forEachIndexed { index: Int, option: Form.Input.Option ->
                editTextValue += option.label
                if (index < allSelectedOptions.size - 1) {
                    editTextValue += ", "
                }
            }
        }

        // Cursor and scroll return to the start so a long label list shows its beginning.
        editTextView.text.clear()
        editTextView.text.insert(0, editTextValue)
        editTextView.setSelection(0)
        editTextView.scrollTo(0, 0)

        // Losing focus makes the field unfocusable again, so it regains focus only through the
        // click handler below.
        editTextView.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                editTextView.isFocusable = false
                editTextView.isFocusableInTouchMode = false
            }
        }
        editTextView.setOnClickListener {
            editTextView.isFocusable = true
            editTextView.isFocusableInTouchMode = true
            editTextView.requestFocus()
            // When the input has no options, a click only focuses the field and no dialog opens.
            options?.let {
                val alertDialog = SelectDialog<Form.Input.Option>(context)
                // When unset, the flags fall back to optional, single selection, minimum 0 and
                // maximum Int.MAX_VALUE. The dialog gets a copy of the current set.
                alertDialog.show(
                    data = it,
                    selections = selectedList.toList(),
                    title = input.label ?: "",
                    selectionChangeListener = SelectDialog.OnSelectionChangeListener { selectedOptions ->

                        input.value = ""
                        // Value, text and set are rebuilt from scratch in the dialog's order, so
                        // an empty selection leaves the value and the text empty.
                        editTextValue = ""
                        selectedList.clear()

                        selectedOptions.forEachIndexed { index: Int, selectedOption: Form.Input.Option ->
                            if (index == 0) {
                                input.value = selectedOption.value
                                editTextValue = selectedOption.label

                                selectedList.clear()
                                // Each selected option needs a non-null value here, or the `!!`
                                // throws.
                                selectedList.add(selectedOption.value!!)
                            } else {
                                // Later selections are appended with separators, so options x then
                                // y give the value "x,y" and the text "X, Y".
                                input.value = "${input.value},${selectedOption.value}"
                                editTextValue += ", ${selectedOption.label}"

                                selectedList.add(selectedOption.value!!)
                            }
                        }

                        editTextView.text.clear()
                        editTextView.text.insert(0, editTextValue)
                        editTextView.setSelection(0)
                        editTextView.scrollTo(0, 0)

                        // validate on change
                        input.validate(context)

                        // The change is reported by the input's name only when triggerOnChange is
                        // true.
                        if (input.triggerOnChange == true) {
                            valueChange.invoke(input.name)
                        }
                    },
                    searchQueryListener = DynamicOptionsSearchListener(input, Ref.ObjectRef<MutableList<Form.Input.Option>?>().apply { element = it }),
                    isMandatory = input.mandatory ?: false,
                    allowMultipleSelections = input.multiple ?: false,
                    minSelections = input.minSelections ?: 0,
                    maxSelections = input.maxSelections ?: Int.MAX_VALUE,
                )
            }
        }

        return editTextView
    }
}
