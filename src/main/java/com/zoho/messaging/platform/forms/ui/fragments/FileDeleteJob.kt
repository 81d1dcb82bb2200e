/*
 * Tells the global form listener that the file with this id was removed from the fragment's form;
 * it does nothing when no listener is set.
 */
package com.zoho.messaging.platform.forms.ui.fragments

import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.formListener

class FileDeleteJob(
    private val fragment: FormFragment,
    private val file: Form.Input.File
) {
    suspend fun run() {
        formListener?.onFileDeleted(
            fragment.form.formId,

            file.id)
    }
}
