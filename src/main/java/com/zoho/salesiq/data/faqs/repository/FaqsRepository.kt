/*
 * Keeps a local FAQ store in step with the remote service and serves reads from that store.
 * syncFaqs fetches one page of 50, prunes stale rows on page 1, inserts the page, and records
 * page-end and synced flags in the shared SalesIQCache instance. getFaqs and getFaqsCount read
 * only local data, while getFaq goes to the server when the local row is missing or incomplete.
 * Every method throws if portal is null.
 */
package com.zoho.salesiq.data.faqs.repository

import com.google.gson.Gson
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource
import com.zoho.salesiq.data.faqs.mapper.toDomainEntity
import com.zoho.salesiq.data.faqs.mapper.toRoomEntity
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository
import com.zoho.salesiq.util.SalesIQCache
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FaqsRepository @Inject constructor(
    private val gson: Gson,
    private val remoteDataSource: FaqsRemoteDataSource,
    private val localDataSource: FaqsLocalDataSource
) : BaseFaqsRepository {

    override suspend fun syncFaqs(portal: Portal?, page: Int): SiqResult<Boolean> {
        val siqCache = SalesIQCache.getInstance()
        var isPageEndReached = false
        val faqsPerPage = 50
        remoteDataSource.getFaqs(portal!!.screenName, limit = faqsPerPage, page = page).apply {
            if (this.isSuccess) {
                val remoteFaqs = getOrNull()!!
                // A short page marks the end, e.g. 37 items on page 3 sets the flag; once the
                // cache flag is already set, this stays false, so only the call that first sets it
                // reports true.
                if (remoteFaqs.size < faqsPerPage && !siqCache.isFaqsPageEndReached) {
                    isPageEndReached = true
                    siqCache.updatedArticlesAndFaqsData(
                        ArticlesAndFaqsCacheKeys.IsFaqsPageEndReached, true
                    )
                }
                // On the first page, drop cached FAQs the server no longer returns
                if (page == 1) {
                    val localFaqIds = localDataSource.getFaqsIds(portal.soid)
                    // Each local id is checked against this page's list only, and every id absent
                    // from it is removed one at a time.
                    val deletedFaqIds = localFaqIds.filter { faqId ->
                        remoteFaqs.none { it.id == faqId }
                    }
                    deletedFaqIds.forEach { faqId ->
                        localDataSource.removeFaq(portal.soid, faqId)
                    }
                }
                // Insertion runs after pruning, so ids just returned are never deleted by this
                // call.
                localDataSource.insertFaqs(remoteFaqs.toRoomEntity(portal, gson))
                if (!siqCache.isFaqsSynced) {
                    siqCache.updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.IsFaqsSynced, true)
                }
                return SiqResult.success(isPageEndReached)
            } else if (isFailure) {
                return SiqResult.failure(errorOrNull()!!)
            } else return SiqResult.success(false)
        }
    }

    override suspend fun getFaqs(portal: Portal?, searchKey:String?): SiqResult<Flow<List<Faq>>> {
        // A null search key is passed as an empty string.
        val faqs = localDataSource.getFaqs(portal!!.soid, searchKey.orEmpty())
        // Each list the local flow emits is converted with gson as it arrives.
        return SiqResult(faqs.map {
            it.toDomainEntity(gson)
        })
    }

    override suspend fun getFaqsCount(portal: Portal?): SiqResult<Int> {
        val articleCount = localDataSource.getFaqsCount(portal!!.soid)
        return SiqResult(articleCount)
    }

    override suspend fun getFaq(portal: Portal?, id: Long): SiqResult<Faq> {
        val localFaq = localDataSource.getFaq(id.toString())
        // A row lacking draftedAnswer or defaultQuestion is treated as incomplete and refetched.
        if(localFaq == null || localFaq.draftedAnswer == null || localFaq.defaultQuestion == null) {
            remoteDataSource.getFaq(portal!!.screenName, id).apply {
                if (this.isSuccess) {
                    val faqResponse = getOrNull()!!
                    localDataSource.insertFaqs(listOf(faqResponse.toRoomEntity(portal, gson)))
                }else if(isFailure){
                    return SiqResult.failure(errorOrNull()!!)
                }else{
                    // A result that is neither success nor failure yields an empty result.
                    return SiqResult(null)
                }
            }
        } else {
            return SiqResult(localFaq.toDomainEntity(gson))
        }
        // The FAQ is reread after insertion so the answer comes from the stored row, or null if
        // none was saved.
        return SiqResult(localDataSource.getFaq(id.toString())?.toDomainEntity(gson))
    }
}
