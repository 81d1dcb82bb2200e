package unnamed

import com.zoho.salesiq.data.faqs.repository.FaqsRepository
import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Another copy of GetFaqsUseCase: the portal's stored FAQs matching the search key, as a flow.
 */
class FaqSearchService(val faqsRepository: FaqsRepository) {

    suspend fun searchFaqs(portal: Portal?, searchKey: String?) = faqsRepository.getFaqs(portal, searchKey)
}
