/*
 * Hands a picked file to the global form listener for upload. It then records the returned file
 * id, or an upload error, on the file and on its matching entry in the input's file list. Finally
 * it calls onChange on the main thread so the view can show the new state.
 */
package com.zoho.messaging.platform.forms.ui.fragments

import android.net.Uri
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.formListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SwitchingLambda

class FileUploadJob(
    private val fragment: FormFragment,
    private val file: Form.Input.File,
    private val input: Form.Input,
    private val onChange: () -> Unit
) {
    suspend fun run() {

        val listener = formListener

        val response = if (listener == null) {
            null
        } else {
            val formId = fragment.form.formId
            val uri = Uri.parse(file.uriString)
            val name = file.name
            val attr = SwitchingLambda(file, 8, input, onChange)
            listener.onFileAdded(formId, uri, name, attr)
        }

        // The entry is matched by URI string, so it can be a different object from file; with no
        // match, only file itself is updated.
        val entry = input.files?.find {it.uriString == file.uriString}

        // Only the first element of the response is read. A null response, which includes the case
        // where no listener is set, marks both objects as failed.
        response?.let {
            entry?.id = it[0].fileId
            entry?.uploadError = false
            file.id = it[0].fileId
            file.uploadError = false

        } ?: kotlin.run {

            entry?.uploadError = true
            file.uploadError = true
        }

        withContext(Dispatchers.Main) {onChange.invoke()}
    }
}
