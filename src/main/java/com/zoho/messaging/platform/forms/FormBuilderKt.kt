@file:JvmName("FormBuilderKt")

package com.zoho.messaging.platform.forms

import android.content.Context
import com.zoho.messaging.platform.forms.data.model.Form
import java.util.Locale

/**
 * DSL Function For creating FormBuilder.
 *
 * Usage:
 * formBuilder(context, form) {
 *     setTitle("Form Title")
 *     showForm()
 * }
 *
 * @param context The context used to start related activities or UI components.
 * @param form The form instance to be displayed.
 */
public fun formBuilder(
    context: Context,
    form: Form,
    builderBlock: FormBuilder.() -> Unit,
) {
    // The builder is not returned, so setters and showForm must be called inside the block.
    // Outside this module this is the only way to get a builder, since the constructor is
    // internal.
    FormBuilder(context, form).builderBlock()
}

/**
 * Null until setListener is called; shared by every builder in the process.
 */
internal var formListener: FormListener? = null

/**
 * Reading it before any FormBuilder has been constructed throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var appLocale: Locale
