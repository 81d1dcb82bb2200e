/*
 * Groups optional line, length and label settings with a required change callback.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

data class TextFieldConfig(
    val maxLine: Int? = null,
    val maxLength: Int? = null,
    val textLabel: String? = null,
    val onValueChange: (String) -> Unit
)
