package unnamed

import androidx.lifecycle.MutableLiveData as ErrorHolder
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.OpenableColumns
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import java.util.Locale

object FormInputViews {

    /**
     * Holds the handler for the onSelectFilesRequest callback which will be invoked with
     * type and maxlimit each time a fileInput is selected
     */
    internal var onSelectFilesRequest: ((String, Int?) -> Unit?)? = null

    /**
     * Holds the handler for the onValueChange callback which will be invoked with input each time
     * an input is changed
     */
    internal var onValueChange: ((Form.Input) -> Unit?)? = null

    /**
     * Holds the handler for the onDynamicFieldQuery callback which will be invoked with
     * query each time query of dynamic inputField is changed
     */
    internal var onDynamicFieldQuery: ((String, Form.Input, View) -> Unit?)? = null

    /**
     * Holds the handler for the onFileUpload callback which will be invoked with
     * filePath, fileName and input when fileInput is initialized with file data
     */
    internal var onFileUpload: ((String, String, Form.Input) -> Unit?)? = null

    /**
     * Holds the handler for the onFileDelete callback which will be invoked with
     * input when fileInput is deleted
     */
    internal var onFileDelete: ((Form.Input) -> Unit?)? = null
    /**
     * Inflates the respective views as per type of [Form.Input]
     *
     * @param context
     * @param inputs List of [Form.Input]
     * @param onSelectFilesRequest invoked with type and maxlimit each time a fileInput is selected
     * @param onValueChange invoked with input each time
     * @param onDynamicFieldQuery invoked with query, field and view each time query of dynamic inputField is changed
     * @param onFileUpload invoked with filePath, fileName and input when fileInput is initialized with file data
     * @param onFileDelete invoked with input when fileInput is deleted
     * @param onViewCreated invoked with the currently created view after it is created
     */
    internal fun populateForm(
            context: Context,
            inputs: List<Form.Input>,
            onSelectFilesRequest: (String, Int?) -> Unit?,
            onValueChange: (Form.Input) -> Unit?,
            onDynamicFieldQuery: (String, Form.Input, View) -> Unit?,
            onFileUpload: (String, String, Form.Input) -> Unit?,
            onFileDelete: (Form.Input) -> Unit?,
            onViewCreated: FormInputBaseView?.() -> Unit?
    ) {
        // Callbacks are stored on this singleton, so each populateForm call replaces the handlers
        // for every form built earlier. The last caller wins.
        this.onSelectFilesRequest = onSelectFilesRequest
        this.onValueChange = onValueChange
        this.onDynamicFieldQuery = onDynamicFieldQuery
        this.onFileUpload = onFileUpload
        this.onFileDelete = onFileDelete
        // Views are created in the order of inputs. An unrecognised type produces null instead of
        // a view.
        inputs.forEach { input ->
            when (input.type) {
                "location" -> createInputView(context,
                                              input) {
                    LocationInputView(context,
                                      input)
                }
                "select" -> createInputView(context,
                                            input) {
                    SelectInputView(context,
                                    input)
                }
                "dynamic_select" -> createInputView(context,
                                                    input) {
                    // dynamic_select reuses SelectInputView; only the type string differs from
                    // select.
                    SelectInputView(context,
                                    input)
                }
                "text" -> createInputView(context,
                                          input) {
                    TextInputView(context,
                                  input)
                }
                "number" -> createInputView(context,
                                            input) {
                    NumberInputView(context,
                                    input)
                }
                "tel" -> createInputView(context,
                                         input) {
                    TelInputView(context,
                                 input)
                }
                "url" -> createInputView(context,
                                         input) {
                    UrlInputView(context,
                                 input)
                }
                "email" -> createInputView(context,
                                           input) {
                    EmailInputView(context,
                                   input)
                }
                "file" -> createInputView(context,
                                          input) {
                    FileInputView(context,
                                  input)
                }
                "password" -> createInputView(context,
                                              input) {
                    PasswordInputView(context,
                                      input)
                }
                "checkbox" -> createInputView(context,
                                              input) {
                    CheckboxInputView(context,
                                      input)
                }
                "radio" -> createInputView(context,
                                           input) {
                    RadioInputView(context,
                                   input)
                }
                "textarea" -> createInputView(context,
                                              input) {
                    TextAreaInputView(context,
                                      input)
                }
                "datetime" -> createInputView(context,
                                              input) {
                    DateTimeInputView(context,
                                      input)
                }
                "date" -> createInputView(context,
                                          input) {
                    DateInputView(context,
                                  input)
                }
                else -> null
            }.let {
                // Called for every input, including unknown types, where the receiver is null.
                onViewCreated.invoke(it)
            }
        }
    }

    /**
     * Creates a new edit-text according to the input provided
     *
     * @param context
     * @param input The [Form.Input] from which the view has to be inflated
     *
     * @return The created edit-text
     */
    internal fun createEditText(
            context: Context,
            input: Form.Input
    ): EditText = EditText(context).apply {
        id = View.generateViewId()
        // Every edit text is given its own drawable instance with the resolved colour.
        background = ColorDrawable(ContextCompat.getColor(context, R.color.bg_primary))
        gravity = Gravity.CENTER_VERTICAL
        letterSpacing = 0.03f
        // Adds 8sp, converted to pixels, of extra line spacing with a multiplier of 1.
        setLineSpacing(8.spToPx(), 1f)
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        textSize = 16f
        setTextColor(context.getThemeColor(android.R.attr.textColorPrimary))
        // A null maxLength maps to Int.MAX_VALUE, so length is effectively unlimited. Assigning
        // filters replaces any filters already set.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(input.maxLength ?: Int.MAX_VALUE))
        isEnabled =
                (input.disabled ?: false).not()
        // Cleared first so only the model's value can end up in the field.
        text.clear()
        // Picker-style types (datetime, date, select, dynamic_select, location) and null or blank
        // values are not prefilled here.
        if (input.type != "datetime" && input.type != "date" && input.type != "select" && input.type != "dynamic_select" && input.type != "location" && input.value?.toString()
                        .isNullOrBlank()
                        .not()
        ) {
            text.insert(0,
                        input.value.toString())
            // Puts the cursor at the start of the prefilled text.
            setSelection(0)
        }
        hint = input.placeholder
        // The watcher is attached after prefilling, so the initial insert never reaches
        // InputTextWatcher.
        addTextChangedListener(InputTextWatcher(context,
                                                input))

    }

    /**
     * This function gives the file name
     *
     * @param context
     * @param uri The URI to the file
     * @return The file's name
     */
    fun getFileName(
            context: Context,
            uri: Uri
    ): String? {
        // Scheme checks ignore case. A null scheme matches neither branch and yields an empty
        // string.
        return when {
            uri.scheme.equals(ContentResolver.SCHEME_FILE,
                              true) -> {
                uri.lastPathSegment
            }
            uri.scheme.equals(ContentResolver.SCHEME_CONTENT,
                              true) -> {
                val returnCursor =
                        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                // A missing DISPLAY_NAME column is caught, leaving the name null instead of
                // throwing.
                val nameIndex = runCatching { returnCursor?.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME) }
                val name = if (returnCursor?.moveToFirst() == true) nameIndex.getOrNull()?.let { returnCursor.getString(it) } else null
                returnCursor?.close()
                return name
            }
            else -> {
                // Schemes other than file and content give an empty string, not null.
                return ""
            }
        }
    }

    /**
     * Returns the size of the file
     *
     * @param context
     * @param uri The URI to the file
     */
    fun getFileSize(
            context: Context,
            uri: Uri
    ): Long {
        return when {
            uri.scheme.equals(ContentResolver.SCHEME_FILE,
                              true) -> {
                // File.length() returns 0 for a missing file, the same value as an empty one.
                return uri.toFile().length()
            }
            uri.scheme.equals(ContentResolver.SCHEME_CONTENT,
                              true) -> {
                val returnCursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                val nameIndex = runCatching { returnCursor?.getColumnIndexOrThrow(OpenableColumns.SIZE) }
                val name = if (returnCursor?.moveToFirst() == true) nameIndex.getOrNull()?.let { returnCursor.getLong(it) } else null
                returnCursor?.close()
                // 0 when the cursor is null or the SIZE column is absent, so 0 also means unknown
                // size.
                return name ?: 0
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Returns the MIME type of the file
     *
     * @param context
     * @param uri The URI to the file
     */
    fun getMimeType(
            context: Context,
            uri: Uri
    ): String {
        // Exact, case-sensitive match on the content scheme; every other URI is resolved by its
        // extension.
        val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr: ContentResolver = context.contentResolver
            cr.getType(uri)
        } else {
            // The extension comes from the whole URI string. For example, ".../report.PDF" gives
            // "PDF", which is lowercased to "pdf" before the lookup.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
        // An unknown type is returned as an empty string, never null.
        return mimeType ?: ""
    }

    /**
     * Inflates the [FormInputBaseView] (select, text etc.)
     *
     * @param context
     * @param input Of the type [Form.Input] which needs a [FormInputBaseView] to be inflated
     * @param function Of the type () -> View which is responsible to inflate the commonView based on type of the [Form.Input]
     *
     * @return The created [FormInputBaseView]
     */
    private fun createInputView(
            context: Context,
            input: Form.Input,
            function: () -> View
    ): FormInputBaseView = FormInputBaseView(context).apply {
        id = View.generateViewId()
        // A missing hint becomes empty, and a missing mandatory flag means not required.
        hint = input.hint ?: ""
        label = input.label
        isRequired = input.mandatory ?: false
        // The type-specific view fills the width and wraps its height.
        addView(function.invoke(),
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                       ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Checkbox, radio and file inputs are drawn without a border.
        drawBorder = ((input.type == "checkbox" || input.type == "radio") || input.type == "file").not()
        // Gives the input a non-null holder with no error, which the attach listener reads. This
        // writes to the input model itself.
        if (input.error == null) {
            input.error = ErrorHolder(false to "")
        }
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Error state is kept on the input rather than the view, so every re-attach restores
            // it from the model.
            override fun onViewAttachedToWindow(v: View) {
                // Updating the error state of the view on rehosting
                input.error?.let {
                    if (it.getIsErrorNeeded()) {
                        isError = true
                        error = it.getHint()
                    } else {
                        // Only the flag is cleared; the error text set earlier is left as it was.
                        isError = false
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })

    }


}
