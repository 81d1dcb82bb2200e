/*
 * Gives callers the FAQs repository's searchable FAQ list as a Flow.
 */
package com.zoho.salesiq.domain.faqs.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFaqsUseCase @Inject constructor(private val faqsRepository: BaseFaqsRepository) {
    /**
     * searchKey defaults to an empty string when omitted, but an explicit null is still passed on
     * as null.
     */
    suspend operator fun invoke(portal: Portal?, searchKey: String? = ""): SiqResult<Flow<List<Faq>>> = faqsRepository.getFaqs(portal, searchKey)
}
