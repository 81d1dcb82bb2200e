/*
 * Exposes the repository's conversation sync as an injectable use case that callers invoke like a
 * function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Forwards every argument unchanged and in order. Each optional filter defaults to null and is
     * passed on as null, with no checks added here.
     */
    suspend operator fun invoke(
        portal: Portal?,
        limit: Int? = null,
        index: Int? = null,
        fromTime: Long? = null,
        toTime: Long? = null,
        status: String? = null,
        userWmsId: String? = null,
        userId: Long? = null,
        includeTransferDetails: Boolean? = null
    ): SiqResult<Pair<Int,Boolean>?> = conversationsRepository.syncConversations(portal,limit,index,fromTime,toTime,status,userWmsId,userId,includeTransferDetails)
}
