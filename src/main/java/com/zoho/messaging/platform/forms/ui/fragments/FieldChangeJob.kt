package com.zoho.messaging.platform.forms.ui.fragments

import unnamed.AppGlobals
import unnamed.FormValidator

class FieldChangeJob(
    private val fragment: FormFragment,
    private val inputName: String
) {
    /**
     * Sends the changed field and the full form JSON. A null result from a missing listener leaves
     * the form unchanged.
     */
    suspend fun run() {
        val modification = AppGlobals.formListener?.onFieldChange(
            fragment.form.formId, inputName, FormValidator.formToJson(fragment.form, null, false)!!)
        fragment.applyModification(modification)
    }
}
