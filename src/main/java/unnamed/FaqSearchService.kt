package unnamed

import com.zoho.salesiq.data.faqs.repository.FaqsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class FaqSearchService(val faqsRepository: FaqsRepository) {

    suspend fun searchFaqs(portal: Portal, searchKey: String) = run {
        val repository = faqsRepository as FaqsRepositoryImpl
        val faqs = repository.dataSource.api.getFaqs(portal.soid, searchKey)
        // The cast throws ClassCastException for any other FaqsRepository; the list comes straight
        // from the API.
        SiqResult(FaqsFlowMapper(1, faqs, repository))
    }
}
