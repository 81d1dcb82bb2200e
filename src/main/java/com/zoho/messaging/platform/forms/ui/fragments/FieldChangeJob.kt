/*
 * Sends the form's current values to the global form listener when the input named inputName
 * changes, then applies any modification it returns to the fragment.
 */
package com.zoho.messaging.platform.forms.ui.fragments

import com.zoho.messaging.platform.forms.formListener
import com.zoho.messaging.platform.forms.getValues

class FieldChangeJob(
    private val fragment: FormFragment,
    private val inputName: String
) {
    suspend fun run() {
        val modification = formListener?.onFieldChange(
            fragment.form.formId, inputName, fragment.form.getValues()!!)
        fragment.applyModification(modification)
    }
}
