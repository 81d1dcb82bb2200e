/*
 * Reports a change to one input, with the current form values, to the view's change handler and
 * re-reads the reply's details as a FormResponse.FormModification. It returns null when the result
 * holds no widget.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import com.google.gson.Gson
import com.zoho.messaging.platform.forms.data.model.FormResponse
import org.json.JSONObject

class FormModificationFetcher(
    private val widgetsView: WidgetsView,
    private val actionContext: FormCallbackHandler,
    private val formId: String,
    private val inputName: String,
    private val values: JSONObject
) {

    internal suspend operator fun invoke(): FormResponse.FormModification? {
        val handler = widgetsView.formChangeHandler
        val widget = handler(
            widgetsView.clientType,
            widgetsView.portal!!,
            actionContext.formWidgetId,
            formId,
            inputName,
            values
        ).getOrNull()

        return if (widget != null) {
            Gson().fromJson(
                Gson().toJsonTree(widget.details),
                FormResponse.FormModification::class.java
            )
        } else {
            null
        }
    }
}
