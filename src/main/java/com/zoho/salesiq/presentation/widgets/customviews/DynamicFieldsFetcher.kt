/*
 * Sends the form's dynamic-field query to the view's query handler and re-reads the reply's
 * details as a FormResponse.DynamicFields, or returns null when the result holds no widget.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import com.google.gson.Gson
import com.zoho.messaging.platform.forms.data.model.FormResponse
import org.json.JSONObject

class DynamicFieldsFetcher(
    private val widgetsView: WidgetsView,
    private val actionContext: FormCallbackHandler,
    private val formId: String?,
    private val inputName: String?,
    private val query: String?,
    private val values: JSONObject?
) {

    internal suspend operator fun invoke(): FormResponse.DynamicFields? {
        val handler = widgetsView.formDynamicFieldQueryHandler
        // The portal!! throws if the view has no portal set, before the handler is called.
        val widget = handler(
            widgetsView.clientType,
            widgetsView.portal!!,
            actionContext.formWidgetId,
            formId,
            inputName,
            query,
            values
        ).getOrNull()

        return if (widget != null) {
            // Serializing details to a Gson tree and reading it back lets any details object be
            // mapped onto DynamicFields.
            Gson().fromJson(
                Gson().toJsonTree(widget.details),
                FormResponse.DynamicFields::class.java
            )
        } else {
            null
        }
    }
}
