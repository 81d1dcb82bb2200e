package com.zoho.salesiq.domain.conversations.usecases

import com.google.gson.JsonElement
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Fetches a page of the visitor's footprint; moreDataKey asks for the page after an earlier one.
 */
class GetVisitorFootPrintUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    suspend operator fun invoke(portal: Portal?, uuid: String?, moreDataKey: String?): SiqResult<JsonElement?> =
        conversationsRepository.getVisitorFootPrint(portal, uuid, moreDataKey)
}
