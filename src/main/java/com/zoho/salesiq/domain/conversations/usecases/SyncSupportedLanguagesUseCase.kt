/*
 * Exposes the repository's supported-languages sync for a portal as an injectable use case that
 * callers invoke like a function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncSupportedLanguagesUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * The nullable portal is forwarded without a check, so handling of null rests with the
     * repository.
     */
    suspend operator fun invoke(
        portal:Portal?
    ): SiqResult<Unit> {
        return conversationsRepository.syncSupportedLanguages(portal)
    }
}
