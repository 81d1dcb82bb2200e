/*
 * Declares suspending FAQ operations for a portal: counting, searching, paged syncing and lookup
 * by id.
 */
package com.zoho.salesiq.domain.faqs.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.entities.Faq
import kotlinx.coroutines.flow.Flow

interface BaseFaqsRepository {
    suspend fun getFaqsCount(portal: Portal?): SiqResult<Int>
    /**
     * The list is returned as a Flow, which callers must collect to receive values.
     */
    suspend fun getFaqs(portal: Portal?, searchKey: String?): SiqResult<Flow<List<Faq>>>
    suspend fun syncFaqs(portal: Portal?, page: Int): SiqResult<Boolean>
    suspend fun getFaq(portal: Portal?, id: Long): SiqResult<Faq>
}
