/*
 * Use case that hands a canned-reply request straight to the injected BaseResourcesRepository,
 * adding no logic of its own.
 */
package com.zoho.salesiq.domain.resources.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCannedRepliesUseCase @Inject constructor(
    private val resourcesRepository: BaseResourcesRepository,
) {
    /**
     * Passes all seven arguments in the same order and returns the repository's SiqResult
     * unchanged, so any failure or Flow comes from the repository.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationType: Int,
        departmentId: Long,
        conversationId: Long?,
        uvid: String?,
        categoryId: Long?,
        userId: Long
    ): SiqResult<Flow<List<CannedReply>>> =
        resourcesRepository.getCannedReplies(portal, conversationType, departmentId, conversationId, uvid, categoryId, userId)
}
