/*
 * Bridges form listener callbacks to the widgets view. Each suspend callback switches to
 * Dispatchers.IO, builds a new helper object from this handler, the view and the call's arguments,
 * then invokes it and returns its result unchanged. onCancel is not suspending, so it launches its
 * work on the view's own scope instead. formWidgetId is fixed when the handler is constructed.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import android.net.Uri
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.salesiq.domain.widgets.entities.Widget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.zoho.messaging.platform.forms.FormListener

class FormCallbackHandler(
    widget: Widget,
    private val widgetsView: WidgetsView
) : FormListener {

    /**
     * Read once at construction; the !! throws if the widget has no inner widget, so no handler
     * can be built for such a widget.
     */
    val formWidgetId = widget.widget!!.id

    override fun onCancel(formId: String) {
        // The launch returns at once, before the view has handled the cancel; this handler is
        // passed along with the form id.
        widgetsView.scope.launch { widgetsView.handleFormAction(this@FormCallbackHandler, formId) }
    }

    override suspend fun onDynamicFieldQuery(
            formId: String?,
            fieldId: String?,
            query: String?,
            dependencyValues: JSONObject?
    ): FormResponse.DynamicFields? {
        // A fresh fetcher is created for every query and invoked immediately on the IO dispatcher;
        // a null result is returned to the form as is.
        return withContext(Dispatchers.IO) {
            DynamicFieldsFetcher(widgetsView, this@FormCallbackHandler, formId, fieldId, query, dependencyValues)()
        }
    }

    override suspend fun onFieldChange(
            formId: String,
            fieldId: String,
            dependencyValues: JSONObject
    ): FormResponse.FormModification? {
        return withContext(Dispatchers.IO) {
            FormModificationFetcher(widgetsView, this@FormCallbackHandler, formId, fieldId, dependencyValues)()
        }
    }

    override suspend fun onSubmit(formId: String, payload: JSONObject): FormResponse? {
        return withContext(Dispatchers.IO) { FormErrorHandler(widgetsView, this@FormCallbackHandler, formId, payload)() }
    }

    override suspend fun onFileAdded(fieldId: String, uri: Uri, fileName: String, progressCallback: (bytesSent: Long) -> Unit): List<FormResponse.FileResponse>? {
        return withContext(Dispatchers.IO) {
            FileAddedUploader(uri, fileName, widgetsView, this@FormCallbackHandler, fieldId, progressCallback)()
        }
    }

    override suspend fun onFileDeleted(fieldId: String, fileName: String) {
        // The helper's result is discarded, but the call still suspends until the helper has
        // finished on the IO dispatcher.
        withContext(Dispatchers.IO) { FileUploader(widgetsView, this@FormCallbackHandler, fieldId, fileName)() }
    }

}
