/*
 * Submits form values through the view's submit handler and turns the reply into a
 * FormResponse.FormError, showing a failure banner when the reply carries a message. A string
 * error, details typed form_error, and a failure status each yield a FormError. Any other
 * successful reply is passed to handleWidgetAction and yields null, and a failed call yields an
 * empty FormError without a banner.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import com.google.gson.Gson
import com.zoho.messaging.platform.forms.data.model.FormResponse
import org.json.JSONObject
import com.zoho.salesiq.R

class FormErrorHandler(
    private val widgetsView: WidgetsView,
    private val actionContext: FormCallbackHandler,
    private val formId: String,
    private val values: JSONObject
) {

    internal suspend operator fun invoke(): FormResponse.FormError? {
        val formErrorStyle = BannerView.BannerType.Failure
        val handler = widgetsView.formSubmitHandler
        val result = handler(
            widgetsView.clientType,
            widgetsView.portal!!,
            actionContext.formWidgetId,
            formId,
            values
        )

        if (result.isSuccess) {
            val widget = result.getOrNull()
            val error = widget?.error

            return if (widget != null && error != null) {
                // A string error goes only to the banner, so the returned FormError has no field
                // errors; an object error is re-read from the whole widget.
                if (error.isJsonPrimitive) {
                    BannerView.show(
                        context = widgetsView.context,
                        formErrorStyle,
                        error.asString ?: ""
                    )
                    FormResponse.FormError(emptyMap(), null, null)
                } else {
                    Gson().fromJson(
                        Gson().toJsonTree(widget),
                        FormResponse.FormError::class.java
                    )
                }
            } else if (widget?.details?.type == "form_error") {
                val formError = Gson().fromJson(
                    Gson().toJsonTree(widget!!.details),
                    FormResponse.FormError::class.java
                )
                // The banner appears only when the details carry text, but the parsed field errors
                // are returned either way.
                formError.text?.let {
                    BannerView.show(
                        widgetsView.context,
                        formErrorStyle,
                        it
                    )
                }

                formError
            } else if (widget?.status == "failure") {
                // string resource id of the message shown for a "failure" status
                BannerView.show(
                    widgetsView.context,
                    formErrorStyle,
                    widgetsView.context.getString(R.string.platform_failure_message)
                )
                FormResponse.FormError(emptyMap(), null, null)
            } else {
                if (widget != null) {
                    // With no error found, the reply is treated as an ordinary widget action, and
                    // the null return tells the caller there is no error.
                    widgetsView.handleWidgetAction(widget, null)
                }
                null
            }
        } else {
            // Returning an empty FormError instead of null keeps a failed request apart from the
            // no-error case.
            return FormResponse.FormError(emptyMap(), null, null)
        }
    }
}
