package com.zoho.salesiq.presentation.messages.utils

import com.google.gson.a
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

/**
 * Both getTemplateData overloads, getTemplates and getGson share this single gson instance.
 */
object TemplateMessageUtil {
    private val gson = a()

    fun getGson() = gson

    fun getTemplateData(json: String?): MessageResponse.TemplateData {
        return gson.e(MessageResponse.TemplateData::class.java, json)
    }

    fun getTemplates(json: String?): WhatsappTemplate? {
        // A null json returns null here without reaching gson.
        return if (json == null)
            null
        else
            gson.e(WhatsappTemplate::class.java, json)
    }

    /**
     * A non-null existingMessage is returned unchanged and meta is ignored. Null comes back only
     * when both are absent.
     */
    fun getTemplateData(existingMessage: String?, meta: TranscriptMessage.Message.Meta?): String? {
        var wTemplate: String? = existingMessage
        if (wTemplate == null) {
            wTemplate = meta?.whatsappTemplate?.id?.let {
                gson.m(WhatsappTemplate(it.toLong()))
            }
        }

        return wTemplate
    }
}
