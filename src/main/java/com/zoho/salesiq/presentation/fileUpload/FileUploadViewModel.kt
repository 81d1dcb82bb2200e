/*
 * Keeps the upload screen's caption text in a state holder owned by this ViewModel, so it survives
 * the view being rebuilt. It also turns a notification file path into a File.
 */
package com.zoho.salesiq.presentation.fileUpload

import java.io.File

import unnamed.AppUtils2
import androidx.lifecycle.ViewModel

class FileUploadViewModel : ViewModel() {
    private val textCaptionState = AppUtils2.createStateHolder("")
    var textCaption: String
        get() = textCaptionState.value as String
        set(value) { textCaptionState.value = value }

    fun getPath(pushNotificationFilePath: String): File {
        return File(pushNotificationFilePath)
    }
}
