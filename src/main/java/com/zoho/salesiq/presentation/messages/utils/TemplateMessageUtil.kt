/*
 * Parses template JSON into MessageResponse.TemplateData or WhatsappTemplate through one shared
 * Gson instance, and builds template JSON from message meta when no existing string is given.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.google.gson.Gson
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

object TemplateMessageUtil {
    private val gson = Gson()

    fun getGson() = gson

    fun getTemplateData(json: String?): MessageResponse.TemplateData? {
        // Gson returns null here for a null json rather than throwing.
        return gson.fromJson(json, MessageResponse.TemplateData::class.java)
    }

    fun getTemplates(json: String?): WhatsappTemplate? {
        return if (json == null)
            null
        else
            gson.fromJson(json, WhatsappTemplate::class.java)
    }

    fun getTemplateData(existingMessage: String?, meta: TranscriptMessage.Message.Meta?): String? {
        var wTemplate: String? = existingMessage
        if (wTemplate == null) {
            // Only the template id is kept, so placeholderValues stays null and default Gson
            // leaves it out of the JSON.
            wTemplate = meta?.whatsappTemplate?.id?.let {
                gson.toJson(WhatsappTemplate(it.toLong()))
            }
        }

        return wTemplate
    }
}
