/*
 * Copies a picked file into a cache file and hands its path to the view's form upload handler,
 * with a FormUploadProgressListener wrapping the optional progress callback. A successful reply is
 * parsed into a list of FileResponse; any other outcome yields null.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import android.net.Uri
import com.google.gson.Gson
import com.zoho.messaging.platform.forms.data.model.FormResponse
import unnamed.ChatDbQueries
import unnamed.AppUtils
import unnamed.FormUploadProgressListener

class FileAddedUploader(
    private val fileUri: Uri,
    private val fileName: String,
    private val widgetsView: WidgetsView,
    private val actionContext: FormCallbackHandler,
    private val formId: String,
    private val onUploadProgress: ((Long) -> Unit)?
) {

    internal suspend operator fun invoke(): List<FormResponse.FileResponse>? {
        val uriStream = ChatDbQueries.openUriStream(fileUri)
        // The handler takes a file path, so the Uri stream is first written out as a cache file
        // named fileName.
        val file = ChatDbQueries.saveToCacheFile(uriStream, fileName)
        val handler = widgetsView.formFileUpload
        val progressListener = FormUploadProgressListener(onUploadProgress)
        val value = handler(
            widgetsView.clientType,
            AppUtils.getCurrentPortal(),
            actionContext.formWidgetId,
            formId,
            file.path,
            progressListener
        )

        return if (value.isSuccess) {
            val element = value.getOrNull()
            // The type token keeps the List element type at runtime, so Gson builds FileResponse
            // objects rather than generic maps.
            Gson().fromJson<List<FormResponse.FileResponse>>(
                element,
                FileResponseListTypeToken().type
            )
        } else if (value.isFailure) {
            value.errorOrNull()!!
            null
        } else {
            null
        }
    }
}
