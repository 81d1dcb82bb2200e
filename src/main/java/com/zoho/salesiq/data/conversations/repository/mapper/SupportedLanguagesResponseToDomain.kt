/*
 * Copies a supported-languages response's translator and languages fields unchanged into the
 * domain SupportedLanguages object, with no conversion or filtering.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.zoho.salesiq.domain.conversations.entities.SupportedLanguages

fun SupportedLanguagesResponse.toDomainEntity(): SupportedLanguages {
    return SupportedLanguages(
        translator = translator,
        languages = languages
    )
}
