/*
 * Exposes the FAQs repository's count for a portal as an invocable use case.
 */
package com.zoho.salesiq.domain.faqs.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository
import javax.inject.Inject

class GetFaqsCountUseCase @Inject constructor(private val faqsRepository: BaseFaqsRepository) {
    /**
     * Forwards unchanged, and the count comes back wrapped in SiqResult.
     */
    suspend operator fun invoke(portal: Portal?): SiqResult<Int> = faqsRepository.getFaqsCount(portal)
}
