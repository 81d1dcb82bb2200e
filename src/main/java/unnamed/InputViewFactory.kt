/*
 * Builds the Android view for one form input, choosing the widget from an integer view type each
 * time it is invoked. Most types produce a single-line edit text from FormInputViews with a
 * matching input type. Others produce a radio group, a checkbox group, a file attachment layout,
 * or a read-only field that opens a picker when clicked. Several branches read input.value,
 * normalize it and sometimes write it back, so the Form.Input is mutable state shared between this
 * factory and the listeners it attaches.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.customviews.CheckBoxGroup

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class InputViewFactory(
    val context: Context, val input: Form.Input, val viewType: Int
) : () -> View {
    override fun invoke(): View {
        // Each branch returns its own view. Codes outside 0 to 12 fall through to the last branch,
        // which builds an option picker field.
        when (viewType) {
            // Location field: shows the stored address or coordinates and takes no typing. A click
            // starts the location flow, and the chosen location comes back through a fragment
            // result listener.
            0 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType = InputType.TYPE_NULL
                }
                editText.text.clear()
                if (input.value != null) {
                    // runCatching swallows any failure in the conversion or display, which leaves
                    // the field empty; input.value keeps what it held, because the assignment
                    // happens only after a successful conversion.
                    runCatching {
                        // any other stored representation is converted to a Location through a JSON round trip
                        if (input.value !is String && input.value !is Form.Input.Location) {
                            val gson = com.google.gson.a()
                            input.value = gson.e(Form.Input.Location::class.java, gson.m(input.value)) as Form.Input.Location
                        }
                        val locationValue = input.value as? Form.Input.Location

                        if (locationValue != null) {
                            // A non-blank full address wins; otherwise the coordinates are shown,
                            // so latitude 12.5 and longitude 80.2 display as "12.5, 80.2".
                            if (!locationValue.fullAddress.isNullOrBlank()) locationValue.fullAddress?.let {
                                editText.text.insert(0, it)
                            }
                            else editText.text.insert(0, "${locationValue.latitude}, ${locationValue.longitude}")
                            editText.setSelection(0)
                        }
                    }
                }
                // With focus disabled and TYPE_NULL, no keyboard appears, so the text changes only
                // through the click listener and the location result.
                editText.isFocusable = false
                editText.isFocusableInTouchMode = false
                // The context must be an AppCompatActivity that hosts at least one fragment,
                // otherwise the cast or fragments[0] throws. The first fragment is the lifecycle
                // owner for the "location" key, and each new view registers under that same key
                // again, replacing the earlier listener.
                val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                fragmentManager.setFragmentResultListener("location", fragmentManager.fragments[0],
                    LocationResultListener(input, editText, context))
                editText.onFocusChangeListener = InputFocusListener(editText, 3)
                editText.setOnClickListener(FieldClickListener(editText, 9, fragmentManager, input))
                return editText
            }
            // Email field: single line, with the email address text variation.
            1 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                return editText
            }
            // Number field: accepts signed decimal numbers.
            2 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // On API 26 and later the key listener comes from DecimalKeyListener for the
                    // default locale. Older versions use DigitsKeyListener, which allows a sign
                    // and a decimal point.
                    keyListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DecimalKeyListener.forLocale(Locale.getDefault())
                    } else
                        DigitsKeyListener.getInstance(true, true)
                }
                return editText
            }
            // Password field: the transformation method masks the typed characters on screen.
            3 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    transformationMethod = PasswordTransformationMethod.getInstance()
                }
                return editText
            }
            // Date-time field: shows the stored DateTime as formatted by DateParser, optionally
            // followed by its time zone id, and opens a picker when clicked.
            4 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType = InputType.TYPE_NULL
                }
                // Conversion runs only for a non-null value that is neither a String nor already a
                // DateTime. If it fails, the value is still not a DateTime, so the blank check
                // below replaces it with an empty string.
                if (input.value != null && input.value !is String && input.value !is Form.Input.DateTime) {
                    runCatching {
                        // any other stored representation is converted to a DateTime through a JSON round trip
                        val gson = com.google.gson.a()
                        input.value = gson.e(Form.Input.DateTime::class.java, gson.m(input.value)) as Form.Input.DateTime
                    }
                }
                val dateTimeString = (input.value as? Form.Input.DateTime)?.dateTimeString
                var formattedValue = if (!dateTimeString.isNullOrBlank())
                    DateParser.parse((input.value as Form.Input.DateTime).dateTimeString)
                else ""
                val timeZoneId = (input.value as? Form.Input.DateTime)?.timeZoneId
                // The zone suffix is added only when both the zone id and the formatted text are
                // non-blank and the id matches an entry from LocationUtil.loadTimeZones(). The id
                // is then appended after a comma and a space, so text X with zone Europe/Paris
                // shows "X, Europe/Paris".
                if (!timeZoneId.isNullOrBlank() && !formattedValue.isBlank()) {
                    val timeZone = LocationUtil.loadTimeZones().firstOrNull {
                        it.id == (input.value as? Form.Input.DateTime)?.timeZoneId
                    }
                    if (timeZone != null) formattedValue = formattedValue.concatTwo(", ")
                        .append((input.value as Form.Input.DateTime).timeZoneId).toString()
                }

                // A value that yields no display text is reset to an empty string in the input
                // itself. This clears any String value, even a non-empty one, as well as a
                // DateTime without a date-time string.
                if (formattedValue.isBlank()) input.value = ""
                editText.text.insert(0, formattedValue)
                editText.setSelection(0)
                editText.isFocusable = false
                editText.isFocusableInTouchMode = false
                editText.onFocusChangeListener = InputFocusListener(editText, 1)
                editText.setOnClickListener(FieldClickListener(editText, 8, context, input))

                return editText
            }
            // Phone field: single line with the phone keyboard class.
            5 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType = InputType.TYPE_CLASS_PHONE
                }
                return editText
            }
            // Free text field with sentence capitalization.
            6 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                return editText
            }
            // Single choice: each option gets a RadioButton with a freshly generated id so the
            // group can check it. The listener is attached before check, so pre-selecting an
            // option also invokes its OptionCheckedListener. If several options match input.value,
            // the last one checked stays selected.
            7 -> {
                val radioGroup = RadioGroup(context)
                input.options?.forEachIndexed { _, option ->
                    val optionRadioButtonId = View.generateViewId()
                    val optionRadioButton = RadioButton(context).apply {
                        id = optionRadioButtonId
                        text = option.label
                        setOnCheckedChangeListener(OptionCheckedListener(0, input, option))
                    }
                    radioGroup.addView(optionRadioButton)
                    if (option.value == input.value) {
                        radioGroup.check(optionRadioButtonId)
                    }
                }
                return radioGroup
            }
            8 -> {
                val checkboxGroup = CheckBoxGroup(context)
                // A null maxSelections becomes Int.MAX_VALUE, which means no limit.
                checkboxGroup.setMaxSelections(input.maxSelections ?: Int.MAX_VALUE)
                checkboxGroup.changeListener = SelectionChangeCallback(input, 12, context, checkboxGroup)

                if (input.options != null) {
                    // input.value is read as comma-separated values, so "a,,b" gives "a", "", "b",
                    // and removing blanks leaves "a" and "b". Every OptionToggleHandler receives
                    // this same set, so all toggles edit one shared selection.
                    val selectedOptions = input.value?.toString()?.split(",")?.toMutableSet()
                        ?: LinkedHashSet<String>()
                    selectedOptions.removeAll { it.isBlank() }
                    input.options!!.forEachIndexed { _, option ->
                        val checkBox = CheckBox(context)
                        checkBox.text = option.label
                        if (selectedOptions.indexOf(option.value) != -1) checkBox.isChecked = true
                        val listener = OptionToggleHandler(selectedOptions, option, input, context)
                        checkboxGroup.addView(checkBox)
                        // Each box needs an id because selectedItems records checked boxes by view
                        // id.
                        if (checkBox.id == View.NO_ID) {
                            checkBox.id = View.generateViewId()
                        }
                        // a pre-checked box only stays checked while the group has room for it
                        if (checkBox.isChecked) {
                            // With a cap of 2 and a stored "a,b,c", boxes a and b are recorded and
                            // c is unchecked. This happens before the checked-change listener is
                            // attached below, so neither the initial check nor this uncheck
                            // reaches the handlers.
                            if (checkboxGroup.selectedItems.size < checkboxGroup.maxSelections) {
                                checkboxGroup.selectedItems.add(checkBox.id)
                            } else {
                                checkBox.isChecked = false
                            }
                        }
                        // Touches go to the group's own listener, while checked changes go through
                        // GroupCheckedChangeListener, which gets the group and this option's
                        // handler.
                        checkBox.setOnTouchListener(checkboxGroup.checkedChangeListener)
                        checkBox.setOnCheckedChangeListener(GroupCheckedChangeListener(checkboxGroup, listener))
                    }
                }
                return checkboxGroup
            }
            // Multi-line text: at most four visible lines with a vertical scroll bar, a minimum
            // height of five line heights, and text that starts at the top.
            9 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(false)
                    maxLines = 4
                    minHeight = lineHeight * 5
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                    gravity = Gravity.TOP
                    isVerticalScrollBarEnabled = true
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }

                return editText
            }
            // File attachment: inflates the file input layout without a parent, binds its child
            // views by hand, and throws if any of them is absent.
            10 -> {
                val fileInputLayout = LayoutInflater.from(context)
                    .inflate(com.zoho.salesiq.R.layout.layout_form_file_input, null, false)
                // look up the child views; the id of the first missing one goes into the error
                var missingViewId = com.zoho.salesiq.R.id.attachment_icon
                // The icon is only checked for presence; it is not kept in the binding.
                if ((ViewLookup.findChildView(com.zoho.salesiq.R.id.attachment_icon, fileInputLayout) as ImageView?) != null) {
                    missingViewId = com.zoho.salesiq.R.id.attachment_text
                    val attachmentText =
                        ViewLookup.findChildView(com.zoho.salesiq.R.id.attachment_text, fileInputLayout) as TextView?
                    if (attachmentText != null) {
                        missingViewId = com.zoho.salesiq.R.id.constraintLayout_select_attachment
                        val constraintLayoutSelectAttachment = ViewLookup.findChildView(
                            com.zoho.salesiq.R.id.constraintLayout_select_attachment, fileInputLayout
                        ) as ConstraintLayout?
                        if (constraintLayoutSelectAttachment != null) {
                            missingViewId = com.zoho.salesiq.R.id.input_placeholder
                            val inputPlaceholder =
                                ViewLookup.findChildView(com.zoho.salesiq.R.id.input_placeholder, fileInputLayout) as TextView?
                            if (inputPlaceholder != null) {
                                missingViewId = com.zoho.salesiq.R.id.recyclerView_files
                                val recyclerViewFiles =
                                    ViewLookup.findChildView(com.zoho.salesiq.R.id.recyclerView_files, fileInputLayout) as RecyclerView?
                                if (recyclerViewFiles != null) {
                                    val root = fileInputLayout as ConstraintLayout
                                    val binding = LayoutFormFileInputBinding(
                                        root, attachmentText, constraintLayoutSelectAttachment,
                                        inputPlaceholder, recyclerViewFiles
                                    )
                                    // Inputs that take multiple files show a placeholder with the
                                    // file limit, which defaults to 10 when maxSelections is null.
                                    attachmentText.text = if (input.multiple == true) {
                                        context.getString(R.string.file_placeholder_multiple, input.maxSelections ?: 10)
                                    } else
                                        context.getString(R.string.file_placeholder_single)

                                    // Creating the set here lets the non-null assertions below and
                                    // the listeners work on one set.
                                    if (input.files == null) input.files = LinkedHashSet()
                                    // toList hands the adapter a copy of the set as it is now, not
                                    // the set itself.
                                    val fileAdapter = FileListAdapter(context, input.files!!.toList())
                                    fileAdapter.listener = FileAttachmentListener(binding, fileAdapter, context, input)
                                    recyclerViewFiles.apply {
                                        layoutManager = LinearLayoutManager(context)
                                        adapter = fileAdapter
                                    }

                                    // With no files, the list is hidden and the placeholder
                                    // appears only if there is placeholder text. Otherwise the
                                    // list is shown and the placeholder is hidden.
                                    if (input.files!!.size == 0) {
                                        if (!input.placeholder.isNullOrBlank()) {
                                            inputPlaceholder.visibility = View.VISIBLE
                                            inputPlaceholder.text = input.placeholder
                                        } else {
                                            inputPlaceholder.visibility = View.GONE
                                        }
                                        recyclerViewFiles.visibility = View.GONE
                                    } else {
                                        inputPlaceholder.visibility = View.GONE
                                        recyclerViewFiles.visibility = View.VISIBLE
                                    }

                                    constraintLayoutSelectAttachment.setOnClickListener(
                                        PickerClickListener(input, context, fileAdapter, binding, 2)
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returns null; missingViewId then names the first view
                // that was absent.
                throw NullPointerException(
                    "Missing required view with ID: " + fileInputLayout.resources.getResourceName(missingViewId)
                )
            }
            // URI field: single line with the URI text variation.
            11 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                }
                return editText
            }
            // Date field: shows the stored value through DateParser and, when clicked, opens a
            // picker seeded from a calendar.
            12 -> {
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType = InputType.TYPE_NULL
                }
                editText.text.clear()
                val dateValue = input.value?.toString()
                if (!dateValue.isNullOrBlank()) {
                    editText.text.insert(0, DateParser.parse(input.value!!.toString()))
                    editText.setSelection(0)
                }
                // The calendar starts at the current time. The value is parsed as year-month-day,
                // and any failure, including a null value, leaves the current time in place.
                val calendar = Calendar.getInstance(Locale.getDefault())
                runCatching {
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    calendar.time = dateFormat.parse(input.value?.toString())
                }
                editText.isFocusable = false
                editText.isFocusableInTouchMode = false
                editText.onFocusChangeListener = InputFocusListener(editText, 0)
                editText.setOnClickListener(PickerClickListener(editText, context, calendar, input))
                return editText
            }
            else -> {
                // Option picker field: normalizes the stored selection, flattens the options into
                // a display list and shows the chosen labels; a click opens the chooser.
                val editText = FormInputViews.createEditText(context, input).apply {
                    setSingleLine(true)
                    inputType = InputType.TYPE_NULL
                    isFocusable = false
                    isFocusableInTouchMode = false
                }

                val selectedOptions = input.value?.toString()?.split(",")?.toMutableSet()
                    ?: LinkedHashSet<String>()
                // The first element is never removed, so a single-choice input keeps only its
                // first stored value: "b,a" becomes "b".
                if (input.multiple != true && selectedOptions.size > 1) selectedOptions.removeAll {
                    it != selectedOptions.firstOrNull()
                }
                // The cap keeps the first maxSelections values in stored order, so with a cap of
                // 2, "a,b,c,d" becomes "a,b". Each removal shifts later indexes down by one, yet
                // every later value still sits at an index of at least the cap.
                if (input.maxSelections != null && selectedOptions.size > input.maxSelections!!) {
                    selectedOptions.removeAll {
                        selectedOptions.indexOf(it) >= input.maxSelections!!
                    }
                }
                // The normalized selection is written back, so a null value becomes an empty
                // string.
                input.value = selectedOptions.joinToString(",")
                // Ref.ObjectRef boxes let OptionsClickListener share the same mutable display text
                // and choice list that this code fills.
                val displayText = Ref.ObjectRef<String>()
                displayText.element = ""
                val choices = Ref.ObjectRef<MutableList<Form.Input.Option>>()
                // If input.options is null, choices stays null and the field shows empty text.
                input.options?.let { options ->
                    choices.element = ArrayList()
                    // an option with nested options becomes a header entry followed by its children
                    options.forEach { option ->
                        if (!option.options.isNullOrEmpty()) {
                            // The header entry is built from the parent's label alone.
                            choices.element!!.add(Form.Input.Option(option.label))
                            choices.element!!.addAll(option.options!!)
                        } else {
                            choices.element!!.add(option)
                        }
                    }
                }
                // Labels follow the order of the flattened choices, not the stored order, so
                // selected labels Red and Blue display as "Red, Blue".
                choices.element?.let { options ->
                    val selectedOptionsFormatters = options.filter {
                        it.value in selectedOptions
                    }
                    selectedOptionsFormatters.forEachIndexed { index, option ->
                        displayText.element = displayText.element + option.label
                        if (index < selectedOptionsFormatters.size - 1) {
                            displayText.element = StringBuilder().appendAll(displayText.element, ", ")
                        }
                    }
                }
                editText.text.clear()
                editText.text.insert(0, displayText.element)
                editText.setSelection(0)
                // Scrolling to 0,0 brings the start of the joined labels into view.
                editText.scrollTo(0, 0)
                editText.onFocusChangeListener = InputFocusListener(editText, 2)

                editText.setOnClickListener(
                    OptionsClickListener(editText, choices, context, selectedOptions, input, displayText)
                )
                return editText
            }
        }
    }
}
