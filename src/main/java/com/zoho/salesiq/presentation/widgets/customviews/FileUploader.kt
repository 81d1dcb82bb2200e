/*
 * Sends a request through the view's formFileDelete client to remove one file, by fileId, from a
 * form, and returns its SiqResult unchanged so the caller handles success and failure. The portal
 * comes from AppUtils rather than from the view.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import com.google.gson.JsonElement
import com.zoho.salesiq.domain.common.result.SiqResult
import unnamed.AppUtils

class FileUploader(
    private val widgetsView: WidgetsView,
    private val actionContext: FormCallbackHandler,
    private val formId: String,
    private val fileId: String
) {

    internal suspend operator fun invoke(): SiqResult<JsonElement> {
        val client = widgetsView.formFileDelete
        return client(
            widgetsView.clientType,
            AppUtils.getCurrentPortal(),
            actionContext.formWidgetId,
            formId,
            fileId
        )
    }
}
