package com.zoho.messaging.platform.forms

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.activities.FormActivity
import java.io.Serializable

/**
 * A builder class that helps in creating and displaying forms.
 *
 * @param context The context used to start related activities or UI components.
 * @param form The form instance to be displayed.
 */
public class FormBuilder internal constructor(
    private val context: Context,
    private val form: Form,
) {
    private var title: String = context.getString(R.string.form_title)
    private var theme: Int = R.style.Theme_Forms_BaseTheme
    private var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

    init {
        // Runs on every construction and overwrites the process-wide appLocale, so the most
        // recently created builder decides it. API 24+ takes the first of the configured locale
        // list; older versions fall back to the single deprecated locale.
        appLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }

    /**
     * Sets the title of the form.
     *
     * @param title The title to be displayed.
     */
    public fun setTitle(title: String): FormBuilder {
        this.title = title
        return this
    }

    /**
     * Sets the Theme for the form.
     *
     * @param themeId Resource Id of the Theme.This theme must extend from `Theme.Forms.BaseTheme` or `Theme.Forms.BaseTheme.Dark`
     * @throws IllegalArgumentException if the provided theme is invalid.
     */
    public fun setTheme(themeId: Int): FormBuilder {
        // Reads isFormsTheme from the given style; if the style does not define the attribute,
        // getBoolean falls back to false.
        val array: TypedArray = context.obtainStyledAttributes(
            themeId, intArrayOf(R.attr.isFormsTheme)
        )
        val isFormsTheme = array.getBoolean(0, false)
        // The array is recycled before the check, so it is released even when require throws.
        array.recycle()

        // On failure this throws IllegalArgumentException and leaves the previous theme in place.
        require(isFormsTheme) { "Invalid theme. Provide theme that extends from `Theme.Forms.BaseTheme` or `Theme.Forms.BaseTheme.Dark`" }

        this.theme = themeId
        return this
    }

    /**
     * Sets the [FormListener] to receive callbacks for form events.
     *
     * @param listener The listener for handling form callbacks.
     */
    public fun setListener(listener: FormListener): FormBuilder {
        // Stored in a file-level variable, not in this builder or the intent, so a later
        // setListener from any builder replaces it.
        formListener = listener
        return this
    }

    /**
     * Sets the screen orientation for the form.
     *
     * @param orientation `FULL_SENSOR` By default It follows the device sensor in all four orientations
     *
     * `LANDSCAPE` It displays your activity only in landscape orientation
     *
     * `PORTRAIT`  It displays your activity only in portrait orientation
     */
    public fun setOrientation(
        orientation: Int,
    ): FormBuilder {
        // Any Int is stored without validation and passed through unchanged.
        this.orientation = orientation
        return this
    }


    /**
     * Launches the form using an intent.
     */
    public fun showForm() {
        // switches the default theme to its dark variant when the system is in night mode
        if (theme == R.style.Theme_Forms_BaseTheme) {
            // Only the default theme is swapped; a theme chosen through setTheme is kept as is in
            // night mode.
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            ) {
                theme =
                    R.style.Theme_Forms_BaseTheme_Dark
            }
        }

        val intent = Intent(context, FormActivity::class.java).apply {
            // The cast throws ClassCastException at runtime if the Form instance is not
            // Serializable.
            putExtra("form", form as Serializable)
            putExtra("title", title)
            putExtra("theme", theme)
            putExtra("orientation", orientation)
            // Needed because the context may be a non-Activity context, which cannot start an
            // activity without a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
