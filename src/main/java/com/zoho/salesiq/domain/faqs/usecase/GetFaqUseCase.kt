/*
 * Fetches one FAQ by id for a portal through the FAQs repository.
 */
package com.zoho.salesiq.domain.faqs.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository
import javax.inject.Inject

class GetFaqUseCase @Inject constructor(private val faqsRepository: BaseFaqsRepository) {
    /**
     * Pure delegation, so an unknown id or a null portal is reported however the repository's
     * SiqResult reports it.
     */
    suspend operator fun invoke(
        portal: Portal?,
        id: Long
    ): SiqResult<Faq> = faqsRepository.getFaq(portal, id)
}
