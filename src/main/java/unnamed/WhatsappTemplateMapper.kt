/*
 * Converts WhatsApp templates between the stored entity and the domain model, storing components
 * as JSON and placeholders as a comma-joined string.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model.WhatsappTemplateResponse
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate

fun WhatsappTemplateEntity.toTemplate(gson: Gson): WhatsappTemplate.Template? {
    val templateCategory = when (category) {
        "Marketing" -> WhatsappTemplate.Category.Marketing
        "Utility" -> WhatsappTemplate.Category.Utility
        else -> null
    }
    val templateComponents = gson.fromJson(components, WhatsappTemplate.Components::class.java)
    // An entity without an id yields null, and an unrecognised category string yields a null
    // category instead of an error.
    return id?.let { templateId ->
        WhatsappTemplate.Template(
            templateId,
            message,
            title,
            templateCategory,
            templateComponents,
            messagePlaceholders?.split(",")
        )
    }
}

/**
 * A missing response id is stored as 0, and the expiry and refresh times are stored exactly as the
 * caller passes them.
 */
fun WhatsappTemplateResponse.Templates.toEntity(
    gson: Gson,
    cacheExpiry: Long,
    networkRefreshTime: Long,
    localRefreshTime: Long?
) = WhatsappTemplateEntity(
    id ?: 0L,
    cacheExpiry,
    networkRefreshTime,
    message,
    title,
    category?.name,
    components?.let { gson.toJson(it) },
    messagePlaceholders?.joinToString(","),
    localRefreshTime
)
