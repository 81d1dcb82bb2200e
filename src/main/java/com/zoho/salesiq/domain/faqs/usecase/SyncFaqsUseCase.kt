/*
 * Triggers one page of FAQ syncing for a portal through the FAQs repository.
 */
package com.zoho.salesiq.domain.faqs.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository
import javax.inject.Inject

class SyncFaqsUseCase @Inject constructor(private val faqsRepository: BaseFaqsRepository) {
    /**
     * page defaults to 1 when omitted, and the Boolean result comes straight from the repository.
     */
    suspend operator fun invoke(portal: Portal?, page: Int = 1): SiqResult<Boolean> = faqsRepository.syncFaqs(portal, page)
}
