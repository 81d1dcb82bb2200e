/*
 * Contract for the canned-reply data layer: a suspend sync per portal and a suspend read whose
 * successful result is a Flow of lists.
 */
package com.zoho.salesiq.domain.resources.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.resources.entities.CannedReply
import kotlinx.coroutines.flow.Flow

/**
 * Repository of Siq Resources Feature
 */
interface BaseResourcesRepository {

    /**
     * sync canned replies
     */
    suspend fun syncCannedReplies(
        portal: Portal,
        limit: Int,
    ): SiqResult<Unit>

    /**
     * Only conversationId, uvid and categoryId may be null; every other argument is required.
     */
    suspend fun getCannedReplies(
        portal: Portal,
        conversationType: Int,
        departmentId: Long,
        conversationId: Long?,
        uvid: String?,
        categoryId: Long?,
        userId: Long
    ): SiqResult<Flow<List<CannedReply>>>
}
