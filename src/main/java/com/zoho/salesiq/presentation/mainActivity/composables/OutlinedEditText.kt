/*
 * Builds an outlined Material text field that creates its own multi-line edit text in code, styles
 * it and adds it as a child, so callers never inflate one. All three constructors repeat the same
 * setup, so any styling change has to be made in each of them. Touching the field turns the
 * outline to the accent colour. Once setLengthFilter has stored a limit, each text change seen by
 * a doAfterTextChanged listener colours the hint and outline red at the limit and accent below it,
 * then hands the text to the caller's action. The two methods can be called in either order,
 * because the listener reads the stored limit on every change.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.textfield.TextInputLayout
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.presentation.fileUpload.CustomEditText
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import unnamed.AppUtils
import androidx.core.content.res.ResourcesCompat

/**
 * Lint is silenced because the edit text gets a touch listener without a matching performClick
 * call; the listener returns false, so the edit text's own touch handling still runs.
 */
@SuppressLint("ClickableViewAccessibility")
class OutlinedEditText : TextInputLayout {

    /**
     * Assigned exactly once, in whichever constructor runs; every public method acts through this
     * view.
     */
    private val editText: AppCompatEditText
    /**
     * Null means no limit colouring happens in afterTextChanged; only setLengthFilter sets it, and
     * never back to null.
     */
    private var maxLength: Int? = null

    constructor(context: Context) : super(context) {
        // runCatching swallows any exception thrown while styling. A failure leaves the remaining
        // properties at their defaults, and construction still continues to addView.
        editText = CustomEditText(this.context).apply {
            runCatching {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Clears the edit text's own background so only the layout's outlined box is drawn
                // around the text.
                background = null
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
                gravity = Gravity.CENTER_VERTICAL
                // The multi-line flag together with isSingleLine = false lets text wrap; maxLines
                // stops the field growing past four lines.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                isSingleLine = false
                maxLines = 4
                // Uses the shared companion values: 14dp left and right, 12dp top and bottom,
                // converted to pixels.
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding, verticalPadding
                )
                minimumHeight = AppUtils.dpToPixelsInt(48.0)
                typeface =
                    ResourcesCompat.getFont(
                        SalesIQApplication.getAppContext(),
                        R.font.roboto_regular
                    )
            }
        }
        // Adding the edit text as a child is what lets the layout treat it as its field, draw the
        // outline around it and float the hint.
        addView(editText)

        setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE)
        editText.setTextColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.textColorPrimary))

        // The resting hint colour is the secondary text colour for the theme active at
        // construction, at 60% alpha; it is not re-evaluated if the theme changes later.
        setDefaultHintTextColor(
            ColorStateList.valueOf(
                (if (AppUtils.isDarkTheme()) SalesIQColors.SecondaryTextDark.copy(alpha=0.6f) else
                    SalesIQColors.SecondaryTextLight.copy(alpha=0.6f)).toArgb())
        )

        // While the hint is floated or focused, it uses the accent colour.
        hintTextColor = ColorStateList.valueOf(
                AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent))
        // Switch the outline to the accent colour once the field is touched
        editText.setOnTouchListener { _, _ ->
            setBoxStrokeColorStateList(
                ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent)
                ))
            // Returning false leaves the event unconsumed, so focus, cursor placement and the
            // keyboard still work. The stroke colour is set again on every touch event, not just
            // the first.
            false
        }
    }

    /**
     * Same setup as the one-argument constructor; attrs go only to the layout, not to the inner
     * edit text.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        editText = CustomEditText(this.context).apply {
            runCatching {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = null
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
                gravity = Gravity.CENTER_VERTICAL
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                isSingleLine = false
                maxLines = 4
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding, verticalPadding
                )
                minimumHeight = AppUtils.dpToPixelsInt(48.0)
                typeface =
                    ResourcesCompat.getFont(
                        SalesIQApplication.getAppContext(),
                        R.font.roboto_regular
                    )
            }
        }
        addView(editText)

        setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE)
        editText.setTextColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.textColorPrimary))

        setDefaultHintTextColor(
            ColorStateList.valueOf(
                (if (AppUtils.isDarkTheme()) SalesIQColors.SecondaryTextDark.copy(alpha=0.6f) else
                    SalesIQColors.SecondaryTextLight.copy(alpha=0.6f)).toArgb())
        )

        hintTextColor = ColorStateList.valueOf(
                AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent))
        // Switch the outline to the accent colour once the field is touched
        editText.setOnTouchListener { _, _ ->
            setBoxStrokeColorStateList(
                ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent)
                ))
            false
        }
    }

    /**
     * Same setup again; attrs and defStyleAttr style only the layout, not the inner edit text.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        editText = CustomEditText(this.context).apply {
            runCatching {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = null
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
                gravity = Gravity.CENTER_VERTICAL
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                isSingleLine = false
                maxLines = 4
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding, verticalPadding
                )
                minimumHeight = AppUtils.dpToPixelsInt(48.0)
                typeface =
                    ResourcesCompat.getFont(
                        SalesIQApplication.getAppContext(),
                        R.font.roboto_regular
                    )
            }
        }
        addView(editText)

        setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE)
        editText.setTextColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.textColorPrimary))

        setDefaultHintTextColor(
            ColorStateList.valueOf(
                (if (AppUtils.isDarkTheme()) SalesIQColors.SecondaryTextDark.copy(alpha=0.6f) else
                    SalesIQColors.SecondaryTextLight.copy(alpha=0.6f)).toArgb())
        )

        hintTextColor = ColorStateList.valueOf(
                AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent))
        // Switch the outline to the accent colour once the field is touched
        editText.setOnTouchListener { _, _ ->
            setBoxStrokeColorStateList(
                ColorStateList.valueOf(
                    AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent)
                ))
            false
        }
    }

    fun doAfterTextChanged(action: (editable: CharSequence?) -> Unit) {

        // Sets the outline colour from the outline_text_layout_color resource at the moment a
        // listener is registered, not on each change.
        setBoxStrokeColor(SalesIQApplication.getAppContext().getColor(R.color.outline_text_layout_color))

        // Each call adds another watcher, so calling this twice runs both actions on every change.
        editText.addTextChangedListener(object : TextWatcher {

            // Only afterTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                maxLength?.let {
                    // Example with a limit of 10: nine characters gives accent and ten gives red.
                    // The length filter stops text going past the limit, so in practice red shows
                    // only when the text is exactly at the limit.
                    val stateList: ColorStateList = if (editText.text.toString().length >= it) {
                        ColorStateList.valueOf(
                            AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.persian_red)
                        )
                    } else {
                        ColorStateList.valueOf(
                            AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(),R.attr.colorAccent)
                        )
                    }
                    // The hint and the outline always get the same colour, so they switch
                    // together.
                    hintTextColor = stateList
                    setBoxStrokeColorStateList(stateList)
                }
                // The action runs on every change whether or not a limit is set, and it receives
                // the edit text's current text rather than the editable parameter.
                action(editText.text)
            }
        })
    }

    /**
     * A null argument does nothing, so any earlier limit and filter stay in force. A non-null
     * value replaces all existing input filters with a single length filter; for example, 50 stops
     * input at 50 characters and turns the colours red when the text reaches 50.
     */
    fun setLengthFilter(maxLength: Int?) {
        maxLength?.let {
            this.maxLength = it
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it))
        }

    }

    /**
     * Setting text in code also triggers any doAfterTextChanged watchers, so the action and the
     * limit colouring run for it too.
     */
    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    /**
     * Computed in pixels once, on first use of the companion, and shared by every instance.
     */
    companion object {
        val verticalPadding = AppUtils.dpToPixelsInt(12.0)
        val horizontalPadding = AppUtils.dpToPixelsInt(14.0)
    }
}
