/*
 * Captures List<FormResponse.FileResponse> as a runtime Type that Gson can use to parse typed
 * lists.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import com.google.gson.reflect.TypeToken
import com.zoho.messaging.platform.forms.data.model.FormResponse

class FileResponseListTypeToken : TypeToken<List<FormResponse.FileResponse>>()
