/*
 * Thin wrapper: fetchFaqs forwards to the repository's syncFaqs with the arguments swapped and
 * returns its result unchanged; portal may be null.
 */
package unnamed

import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.data.faqs.repository.FaqsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class FaqsFetcher(private val faqsRepository: FaqsRepository) {

    suspend fun fetchFaqs(screenId: Int, portal: Portal?): SiqResult<Boolean> {
        return faqsRepository.syncFaqs(portal, screenId)
    }
}
