/*
 * Builds Android views for form fields described by Form.Input, choosing a builder by the input's
 * type and wrapping each editor in a FormInputBaseView that shows the label, hint, required flag
 * and an error driven by the input's error LiveData. buildFormInputs must run first: it stores the
 * caller's callbacks in file-level lateinit properties that the builders and their listeners read
 * later, then passes each built view, or null for an unknown type, to onViewCreated in list order.
 * Each editor writes user changes back into input.value, calls validate, and reports the input's
 * name through valueChange when triggerOnChange is true. File fields add picked documents to
 * input.files and pass each new one to the upload callback, while location fields get their value
 * back from a fragment through the fragment result API.
 */
package com.zoho.messaging.platform.forms.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.data.getTimeZones
import com.zoho.messaging.platform.forms.databinding.LayoutFormFileInputBinding
import com.zoho.messaging.platform.forms.ktx.formatDateString
import com.zoho.messaging.platform.forms.ktx.getAttributeColor
import com.zoho.messaging.platform.forms.ktx.sp
import com.zoho.messaging.platform.forms.ui.adapters.FileAdapter
import com.zoho.messaging.platform.forms.ui.customviews.CheckBoxGroup
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.messaging.platform.forms.ui.dialog.DateTimeBottomSheetDialog
import com.zoho.messaging.platform.forms.ui.fragments.LocationFragment
import com.zoho.messaging.platform.forms.validate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * These callbacks are assigned only in buildFormInputs, so reading any of them before that call
 * throws UninitializedPropertyAccessException. Being top-level, they are shared by every view
 * built here, and a later buildFormInputs call replaces them for views built earlier too.
 */
internal lateinit var dynamicFieldQuery: suspend (String, String) -> FormResponse.DynamicFields?
internal lateinit var selectFilesRequest: (options: Intent, onActivityResult: (ActivityResult) -> Unit) -> Unit
internal lateinit var fileUpload: (Form.Input, Form.Input.File, () -> Unit) -> Unit
internal lateinit var fileDelete: (Form.Input.File) -> Unit
internal lateinit var valueChange: (String) -> Unit

/**
 * One drawable instance, created on first use, is reused as the background of every EditText made
 * by getEditTextView.
 */
private val transparentBackground by lazy { ColorDrawable(Color.TRANSPARENT) }

/**
 * Puts the view from viewBlock into a FormInputBaseView with a fresh id and full width, copying
 * label, hint and required flag; a null hint becomes an empty string and a null mandatory counts
 * as not required.
 */
private fun wrapBaseView(context: Context, input: Form.Input, viewBlock: () -> View): FormInputBaseView {
    return FormInputBaseView(context).apply {
        id = View.generateViewId()

        hint = input.hint ?: ""
        label = input.label
        required = input.mandatory ?: false

        addView(viewBlock(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Checkbox, radio and file inputs are drawn without a border; every other type gets one.
        drawBorder = input.type != "checkbox" && input.type != "radio" && input.type != "file"

        // Guarantees an error LiveData for the observer below to watch; it starts as no error with
        // an empty message.
        if (input.error == null) {
            input.error = MutableLiveData(false to "")
        }

        // A null pair from the LiveData is shown as no error with an empty message.
        val observer = Observer<Pair<Boolean, String>?> { result ->
            val isError = result?.let { it.first } ?: false
            val errorMessage = result?.let { it.second } ?: ""
            setError(errorMessage, isError)
        }

        // observeForever is not bound to a lifecycle, so the observer is added on attach and
        // removed on detach; without the removal the LiveData would keep updating and holding a
        // detached view, and a view attached again subscribes again.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                input.error?.observeForever(observer)
            }

            override fun onViewDetachedFromWindow(view: View) {
                input.error?.removeObserver(observer)
            }
        })
    }
}

/**
 * Makes and returns a configured EditText based on the provided input
 *
 * @param context Android Context
 * @param input Form Input
 * @return EditText
 */
internal fun getEditTextView(context: Context, input: Form.Input): EditText {
    return EditText(context).apply {
        id = View.generateViewId()
        background = transparentBackground
        gravity = Gravity.CENTER_VERTICAL
        letterSpacing = 0.03f
        setLineSpacing(8.sp.floatPx, 1f)
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        textSize = 16f
        setTextColor(context.getAttributeColor(android.R.attr.textColorPrimary))
        // A null maxLength leaves the length filter at Int.MAX_VALUE, which in practice means no
        // limit.
        filters = arrayOf(InputFilter.LengthFilter(input.maxLength ?: Int.MAX_VALUE))
        // The field is enabled unless disabled is true; a null disabled counts as enabled.
        isEnabled = input.disabled?.not() ?: true
        text.clear()
        // Date, datetime, select, dynamic_select and location keep structured or specially
        // formatted values, so their raw value is not copied into the text here; their own
        // builders fill the text. For other types a null or blank value leaves the field empty so
        // the placeholder shows.
        if (input.type != "datetime" && input.type != "date" && input.type != "select" && input.type != "dynamic_select" && input.type != "location") {
            if (!input.value?.toString().isNullOrBlank()) {
                text.insert(0, input.value.toString())
                // Puts the cursor at the start so the beginning of a long value is visible.
                setSelection(0)
            }
        }
        hint = input.placeholder

        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same exclusion as above: for picker-backed types the builders set input.value
                // themselves and then rewrite the text, so this watcher must not overwrite the
                // structured value with the display text.
                if (input.type != "datetime" && input.type != "date" && input.type != "select" && input.type != "dynamic_select" && input.type != "location") {
                    // Every edit stores the whole text, revalidates, and, when triggerOnChange is
                    // true, reports the input's name.
                    input.value = s.toString()
                    input.validate(context)
                    if (input.triggerOnChange == true) {
                        valueChange(input.name)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}

/**
 * Single-line free text that starts each sentence with a capital letter.
 */
private fun getSingleLineTextInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
    }
}

/**
 * Multi-line text whose minimum height is five line heights while maxLines is 4, with text
 * anchored to the top and a vertical scroll bar.
 */
private fun getTextAreaInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = false
            maxLines = 4
            minHeight = lineHeight * 5
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            gravity = Gravity.TOP
            isVerticalScrollBarEnabled = true
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
    }
}

/**
 * Numeric field accepting a sign and a decimal point; the key listener limits typed characters to
 * digits, sign and separator.
 */
private fun getNumberInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The Locale overload exists from API 26, where the accepted decimal separator follows
            // the default locale; older devices use the locale-independent listener.
            keyListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DigitsKeyListener.getInstance(Locale.getDefault(), true, true)
            } else {
                DigitsKeyListener.getInstance(true, true)
            }
        }
    }
}

/**
 * Single-line field whose characters are masked by the password transformation.
 */
private fun getPasswordInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }
}

/**
 * Single-line field with the email-address keyboard variation.
 */
private fun getEmailInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }
}

/**
 * Single-line field using the phone-number keyboard.
 */
private fun getPhoneInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_PHONE
        }
    }
}

/**
 * Single-line field with the URI keyboard variation.
 */
private fun getUrlInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        }
    }
}

/**
 * Date field whose value is stored as a yyyy-MM-dd string and displayed through formatDateString;
 * it can only be changed through a DatePickerDialog.
 */
private fun getDateInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            // TYPE_NULL keeps the soft keyboard from opening, so the text cannot be typed and only
            // the picker changes it.
            inputType = InputType.TYPE_NULL
            text.clear()
            if (!input.value?.toString().isNullOrBlank()) {
                text.insert(0, input.value!!.toString().formatDateString())
                setSelection(0)
            }
            // The calendar seeds the picker. It starts at the current time, and runCatching leaves
            // it there when the value is null or does not parse as yyyy-MM-dd.
            val calendar = Calendar.getInstance(Locale.getDefault())
            runCatching {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = sdf.parse(input.value?.toString())
                calendar.time = date
            }

            // While not focusable, a tap goes to the click listener below instead of starting text
            // editing. The click grants focus so the field looks focused while the picker is open,
            // and losing focus takes that back.
            isFocusable = false
            isFocusableInTouchMode = false
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }

            setOnClickListener {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                // A theme id of 0 passes no explicit theme, so the dialog uses the context's
                // default date picker style.
                DatePickerDialog(
                    context,
                    0,
                    { _, year, monthOfYear, dayOfMonth ->
                        val month = monthOfYear + 1
                        // monthOfYear is zero-based, so one is added, and month and day are
                        // zero-padded to two digits; for example monthOfYear 0 and dayOfMonth 9
                        // end the string with -01-09.
                        val selectedDate = "$year-${if (month < 10) "0$month" else month}-${
                            if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth
                        }"

                        input.value = selectedDate
                        // Keeps the calendar in step so reopening the picker starts at the day
                        // just chosen.
                        calendar.set(year, monthOfYear, dayOfMonth)

                        text.clear()
                        text.insert(0, input.value!!.toString().formatDateString())
                        setSelection(0)
                        input.validate(context)
                        if (input.triggerOnChange == true) {
                            valueChange(input.name)
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }
}

/**
 * Date-time field whose value is a Form.Input.DateTime, shown as the formatted date and time,
 * followed by the time zone id when that id is known.
 */
private fun getDateTimeInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_NULL
            // Values that are neither String nor DateTime, such as a generic map from parsed JSON,
            // are turned into a DateTime by a Gson round trip; if that fails, the value stays as
            // it was.
            if (input.value != null && input.value !is String && input.value !is Form.Input.DateTime) {
                runCatching {
                    val gson = Gson()
                    input.value = gson.fromJson(gson.toJson(input.value), Form.Input.DateTime::class.java)
                }
            }
            // A missing or blank dateTimeString gives an empty display string.
            var dateString = if ((input.value as? Form.Input.DateTime)?.dateTimeString.isNullOrBlank()) {
                ""
            } else {
                (input.value as Form.Input.DateTime).dateTimeString.formatDateString()
            }

            // The time zone is only shown when it is one of the known time zones
            if (!(input.value as? Form.Input.DateTime)?.timeZoneId.isNullOrBlank() && dateString.isNotBlank() && getTimeZones().any { it.id == (input.value as? Form.Input.DateTime)?.timeZoneId }) {
                // The id is appended after a comma and a space, so the text reads as the formatted
                // date-time, then the zone.
                dateString += ", ${(input.value as Form.Input.DateTime).timeZoneId}"
            }

            // When nothing can be shown the value is reset to an empty string. A plain String
            // value always ends here, because only DateTime values produce display text.
            if (dateString.isBlank()) {
                input.value = ""
            }

            // No clear is needed before inserting: getEditTextView cleared the text and skips
            // datetime inputs when filling it.
            text.insert(0, dateString)
            setSelection(0)

            isFocusable = false
            isFocusableInTouchMode = false
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }

            setOnClickListener {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                val dialog = DateTimeBottomSheetDialog(context)
                // Only a DateTime value is passed, so the dialog starts from the current choice;
                // anything else opens it with null.
                val value = if (input.value is Form.Input.DateTime) (input.value as? Form.Input.DateTime) else null

                dialog.show(value) { result ->
                    input.value = result
                    text.clear()
                    val dateString = result.dateTimeString.formatDateString()
                    // After a pick the time zone id is always appended, unlike the initial
                    // display, which shows it only for zones found in getTimeZones.
                    text.insert(0, "$dateString, ${result.timeZoneId}")
                    setSelection(0)
                    input.validate(context)
                    if (input.triggerOnChange == true) {
                        valueChange(input.name)
                    }
                }
            }
        }
    }
}

/**
 * Checkbox group storing the checked option values in input.value as a comma-separated string.
 */
private fun getCheckBoxInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        val checkBoxGroup = CheckBoxGroup(context).apply {
            // A null maxSelections means no practical limit on how many boxes can be checked.
            maxSelections = input.maxSelections ?: Int.MAX_VALUE
            doOnSelectionError(handler = CheckBoxMaxSelectionsError(input, context, this))
        }

        input.options?.let { options ->
            val selections = input.value?.toString()?.split(",")?.toMutableSet() ?: mutableSetOf()
            // The value is split on commas into a set, and entries matching CheckBoxBlankPredicate
            // are dropped; a null value gives an empty set. For example "a,b" becomes {a, b}. This
            // set is shared by the callbacks of every box in the group.
            selections.removeAll(CheckBoxBlankPredicate)

            for (option in options) {
                checkBoxGroup.addView(CheckBox(context).apply {
                    text = option.label
                    if (selections.contains(option.value)) {
                        isChecked = true
                    }
                }) { selectedButton, isSelected ->
                    if (isSelected) {
                        selections.add(option.value!!)
                    } else {
                        selections.remove(option.value)
                    }
                    // One selection is stored on its own, several are joined with commas in
                    // insertion order, and none is stored as "". Checking x and then y gives
                    // "x,y"; unchecking x then leaves "y".
                    input.value = if (selections.size == 1) {
                        selections.first()
                    } else if (selections.isNotEmpty()) {
                        selections.joinToString(",")
                    } else {
                        ""
                    }

                    input.validate(context)
                    if (input.triggerOnChange == true) {
                        valueChange(input.name)
                    }
                }
            }
        }

        return@wrapBaseView checkBoxGroup
    }
}

/**
 * Radio group in which checking a button stores that option's value as input.value.
 */
private fun getRadioInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        RadioGroup(context).apply {
            input.options?.let { options ->
                for (option in options) {
                    val buttonId = View.generateViewId()
                    addView(RadioButton(context).apply {
                        id = buttonId
                        text = option.label
                        // Only the button that becomes checked acts, so unchecking the previous
                        // button in the group does not clear the value.
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                input.value = option.value
                                input.validate(context)
                                if (input.triggerOnChange == true) {
                                    valueChange(input.name)
                                }
                            }
                        }
                    } as View)

                    // Preselects by equality with the current value. Because the listener is
                    // already set, this initial check also writes the value, validates and, when
                    // triggerOnChange is true, calls valueChange while the form is being built.
                    if (option.value == input.value) {
                        check(buttonId)
                    }
                }
            }
        }
    }
}

/**
 * select and dynamic_select both reach this builder, and the view comes from
 * SelectInputViewProvider.
 */
private fun getSelectInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        SelectInputViewProvider(context, input).invoke()
    }
}

/**
 * File field listing the chosen files, opening the system document picker on tap, and passing each
 * newly added file to the upload callback.
 */
private fun getFileInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        val binding = LayoutFormFileInputBinding.inflate(LayoutInflater.from(context))

        binding.attachmentText.text = if (input.multiple == true) {
            // When maxSelections is null, 10 is the file cap (1 for a single-file input). The same
            // default is used for the pick limit and for hiding the picker.
            context.getString(R.string.file_placeholder_multiple, input.maxSelections ?: 10)
        } else {
            // Single-file inputs use a placeholder text with no count.
            context.getString(R.string.file_placeholder_single)
        }

        // input.files is a LinkedHashSet, so files keep insertion order and add rejects a file
        // already in the set.
        if (input.files == null) {
            input.files = LinkedHashSet()
        }

        // The adapter gets a snapshot list, so later changes to input.files show only after
        // changeData is called.
        val adapter = FileAdapter(context, input.files!!.toList()).apply {
            fileListener = FileInputListener(input, binding, this, context)
        }

        binding.recyclerViewFiles.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewFiles.adapter = adapter

        // With no files, the list is hidden and the placeholder is shown only when one is set.
        if (input.files!!.isEmpty()) {
            if (input.placeholder.isNullOrBlank()) {
                binding.inputPlaceholder.visibility = View.GONE
            } else {
                binding.inputPlaceholder.visibility = View.VISIBLE
                binding.inputPlaceholder.text = input.placeholder
            }
            binding.recyclerViewFiles.visibility = View.GONE
        } else {
            binding.inputPlaceholder.visibility = View.GONE
            binding.recyclerViewFiles.visibility = View.VISIBLE
        }

        binding.constraintLayoutSelectAttachment.setOnClickListener {
            // Opens any openable document of any MIME type, allowing several only when multiple is
            // true.
            val requestFile = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.multiple == true)
            }

            selectFilesRequest(requestFile) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (result.data?.clipData != null) {
                        // The loop is limited to the remaining capacity, which is the limit minus
                        // the files already held. With limit 10, 7 files held and 5 picked, only
                        // the first 3 picks are processed; when nothing remains, the range is
                        // empty.
                        for (index in 0 until result.data!!.clipData!!.itemCount.coerceAtMost((input.maxSelections ?: if (input.multiple == true) 10 else 1) - input.files!!.size)) {
                            val uri = result.data!!.clipData!!.getItemAt(index).uri

                            val fileName = uri.getFileName(context)
                            // A pick without a usable name is skipped but still uses one slot of
                            // the capped range.
                            if (fileName.isNullOrEmpty()) continue
                            val file = Form.Input.File(
                                uri.toString(),
                                fileName,
                                getMimeType(context, uri),
                                uri.getFileSize(context)
                            )

                            // Only a file that was actually added to the set is uploaded, so
                            // picking the same file again does not upload it twice.
                            if (input.files!!.add(file)) {
                                fileUpload(input, file, FileRefreshAction(binding, adapter, input, context))
                            }
                        }
                    } else if (result.data?.data != null) {
                        val uri = result.data!!.data!!
                        val fileName = uri.getFileName(context)
                        if (!fileName.isNullOrEmpty()) {
                            val file = Form.Input.File(
                                uri.toString(),
                                fileName,
                                getMimeType(context, uri),
                                uri.getFileSize(context)
                            )

                            if (input.files!!.add(file)) {
                                // The single-pick path passes a different done-block to the upload
                                // than the multi-pick path.
                                fileUpload(input, file, FileRefreshValidateAction(binding, input, context, adapter))
                            }
                        }
                    }

                    // After any successful pick, the adapter gets a fresh snapshot and the list
                    // replaces the placeholder.
                    adapter.changeData(input.files!!.toList())
                    binding.inputPlaceholder.visibility = View.GONE
                    binding.recyclerViewFiles.visibility = View.VISIBLE

                    // The picker row is hidden once the remaining capacity is exactly zero; with
                    // the single-file default of 1, adding one file hides it. Nothing in this
                    // builder shows it again.
                    if ((input.maxSelections ?: if (input.multiple == true) 10 else 1) - input.files!!.size == 0) {
                        binding.constraintLayoutSelectAttachment.visibility = View.GONE
                    }

                    // Revalidates after a pick; unlike the other editors, this path does not call
                    // valueChange.
                    input.validate(context)
                }
            }
        }

        binding.root
    }
}

/**
 * For file URIs the name is the last path segment. For content URIs it is the DISPLAY_NAME of the
 * first row, or null if there is no row or no such column. Any other scheme gives "", which
 * callers skip just like null.
 */
private fun Uri.getFileName(context: Context): String? {
    return if (scheme.equals("file", ignoreCase = true)) {
        lastPathSegment
    } else if (scheme.equals("content", ignoreCase = true)) {
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
        val cursor = context.contentResolver.query(this, projection, null, null, null)
        val name: String?
        val columnIndex = runCatching { cursor?.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME) }
        name = if (cursor?.moveToFirst() == true) columnIndex.getOrNull()?.let { cursor.getString(it) } else null
        cursor?.close()
        name
    } else {
        ""
    }
}

/**
 * For file URIs the size is the file length; for content URIs it is the SIZE column of the first
 * row. Other schemes, a missing row or a missing column all give 0.
 */
private fun Uri.getFileSize(context: Context): Long {
    return (if (scheme.equals("file", ignoreCase = true)) {
        toFile().length()
    } else if (scheme.equals("content", ignoreCase = true)) {
        val projection = arrayOf(OpenableColumns.SIZE)
        val cursor = context.contentResolver.query(this, projection, null, null, null)
        val size: Long?
        val columnIndex = runCatching { cursor?.getColumnIndexOrThrow(OpenableColumns.SIZE) }
        size = if (cursor?.moveToFirst() == true) columnIndex.getOrNull()?.let { cursor.getLong(it) } else null
        cursor?.close()
        size
    } else {
        0L
    }) ?: 0L
}

/**
 * Content URIs ask the ContentResolver for their type; other URIs are mapped from the lowercased
 * file extension in the URI string. An unknown type becomes an empty string.
 */
fun getMimeType(context: Context, uri: Uri): String {
    return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        val cr: ContentResolver = context.contentResolver
        cr.getType(uri)
    } else {
        val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
    }.orEmpty()
}

/**
 * Location field showing the full address, or "latitude, longitude" when there is none; a
 * LocationFragment picks the place and sends it back under a per-input request key.
 */
private fun getLocationInput(context: Context, input: Form.Input): FormInputBaseView {
    return wrapBaseView(context, input) {
        getEditTextView(context, input).apply {
            isSingleLine = true
            inputType = InputType.TYPE_NULL
            text.clear()

            if (input.value != null) {
                // Conversion and display both run inside runCatching, so a value that cannot
                // become a Location leaves the text empty, the same as a plain String value.
                runCatching {
                    if (input.value !is String && input.value !is Form.Input.Location) {
                        val gson = Gson()
                        input.value = gson.fromJson(gson.toJson(input.value), Form.Input.Location::class.java)
                    }

                    (input.value as? Form.Input.Location)?.let { location ->
                        if (location.fullAddress.isNullOrBlank()) {
                            text.insert(0, "${location.latitude}, ${location.longitude}")
                        } else {
                            text.insert(0, location.fullAddress)
                        }

                        setSelection(0)
                    }
                }
            }

            isFocusable = false
            isFocusableInTouchMode = false

            // The context must be an AppCompatActivity; any other context fails this cast with a
            // ClassCastException.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager

            // The listener is tied to the lifecycle of the first fragment, so at least one
            // fragment must be attached when this field is built. Each location input has its own
            // result key, so a picked place goes to the field that opened the picker even after
            // the form's views are rebuilt on return.
            val requestKey = "location:${input.name}"
            // Only results holding a "location" entry are handled, and that entry must be a
            // serialized Form.Input.Location.
            val locationResultListener = FragmentResultListener { _, result ->
                if (result.containsKey("location")) {
                    val location = result.getSerializable("location") as Form.Input.Location
                    input.value = location
                    text.clear()
                    if (location.fullAddress.isNullOrBlank()) {
                        text.insert(0, "${location.latitude}, ${location.longitude}")
                    } else {
                        text.insert(0, location.fullAddress)
                    }
                    setSelection(0)
                    input.validate(context)
                    if (input.triggerOnChange == true) {
                        valueChange(input.name)
                    }
                }
            }
            fragmentManager.setFragmentResultListener(requestKey, fragmentManager.fragments[0], locationResultListener)

            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }

            setOnClickListener {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()

                // Replaces the whole activity content with the picker and adds the transaction to
                // the back stack under "location", so Back returns to the form. It passes the
                // current location, the boundary, the label and this field's request key.
                fragmentManager.beginTransaction().addToBackStack("location")
                    .replace(
                        android.R.id.content,
                        LocationFragment.newInstance(input.value as? Form.Input.Location, input.boundary, input.label, requestKey),
                    ).commit()
            }
        }
    }
}

/**
 * Stores the callbacks before building anything, because the builders and the listeners they
 * attach read them through the file-level properties. It then builds one view per input in order;
 * any type not listed yields null, which is still passed to onViewCreated.
 */
fun buildFormInputs(
    context: Context,
    inputs: List<Form.Input>,
    onSelectFilesRequest: (options: Intent, onActivityResult: (ActivityResult) -> Unit) -> Unit,
    onValueChange: (String) -> Unit,
    onDynamicFieldQuery: suspend (baseURL: String, query: String) -> FormResponse.DynamicFields?,
    onFileUpload: (input: Form.Input, file: Form.Input.File, doneBlock: () -> Unit) -> Unit,
    onFileDelete: (file: Form.Input.File) -> Unit,
    onViewCreated: (FormInputBaseView?) -> Unit,
) {
    selectFilesRequest = onSelectFilesRequest
    valueChange = onValueChange
    dynamicFieldQuery = onDynamicFieldQuery
    fileUpload = onFileUpload
    fileDelete = onFileDelete

    for (input in inputs) {
        onViewCreated(
            when (input.type) {
                "text" -> getSingleLineTextInput(context, input)
                "textarea" -> getTextAreaInput(context, input)
                "password" -> getPasswordInput(context, input)
                "email" -> getEmailInput(context, input)
                "number" -> getNumberInput(context, input)
                "tel" -> getPhoneInput(context, input)
                "url" -> getUrlInput(context, input)
                "date" -> getDateInput(context, input)
                "datetime" -> getDateTimeInput(context, input)
                "checkbox" -> getCheckBoxInput(context, input)
                "radio" -> getRadioInput(context, input)
                "select" -> getSelectInput(context, input)
                "dynamic_select" -> getSelectInput(context, input)
                "file" -> getFileInput(context, input)
                "location" -> getLocationInput(context, input)
                else -> null
            }
        )
    }
}
