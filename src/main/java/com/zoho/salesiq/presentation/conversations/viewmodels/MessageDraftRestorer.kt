/*
 * Puts a saved draft back into an input field, only when the field is empty and sourceText is not
 * blank, and places the cursor after the draft.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import android.widget.EditText

internal class MessageDraftRestorer(
    private val editText: EditText,
    private val sourceText: String,
    private val draft: String
) {
    fun restore() = editText.text.apply {
        if (length == 0 && sourceText.isNotBlank()) {
            editText.setText(draft)
            editText.setSelection(draft.length)
        }
    }
}
