/*
 * Serves FAQs from a local DAO, with a remote fetch use case behind it, and stores every remote
 * result in the DAO. fetchFaq checks the DAO first and goes remote only on a miss or an incomplete
 * row. syncFaqs pulls one page of up to 50 FAQs and upserts it. It also records in the shared
 * ArticlesAndFaqsCache whether the last page was reached and that a sync has run.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.faqs.entities.Faq

internal class FaqsDataSource(
    private val gson: Gson,
    private val remoteDataSource: FaqsFetchUseCase,
    private val localDataSource: FaqsLocalDataSource
) :
    FaqsRepository {

    override suspend fun fetchFaq(portal: Portal, faqId: Long): SiqResult<Faq?> {
        val faqsDao = localDataSource.faqsDao
        // A cached FAQ is used only when both its answer and its question are stored
        faqsDao.getFaq(faqId.toString())
            ?.takeIf { it.draftedAnswer != null && it.defaultQuestion != null }

            ?.let {
                return SiqResult(it.toFaq(gson))
            }

        // The portal's screenName is passed as the chat id for the remote lookup.
        val faqResult = remoteDataSource.fetchFaqs(faqId = faqId, chatId = portal.screenName)
        // A result that is neither success nor failure gives a successful null rather than an
        // error.
        if (!faqResult.isSuccess) {
            if (faqResult.isFailure) {
                return SiqResult.failure(faqResult.errorOrNull()!!)
            }
            return SiqResult.success(null)
        }
        val faqResponse = faqResult.getOrNull()!!
        faqsDao.insertFaqs(listOf(faqResponse.toEntity(portal, gson)))
        // Re-reads the row after inserting, so remote and cached FAQs go through the same toFaq
        // mapping; a missing row yields null.
        return SiqResult(faqsDao.getFaq(faqId.toString())?.toFaq(gson))
    }

    override suspend fun syncFaqs(syncType: Int, portal: Portal): SiqResult<Boolean> {
        val faqsDao = localDataSource.faqsDao
        val cache = ArticlesAndFaqsCache.getInstance()
        var isPageEndReached = false
        // Page size; a reply with fewer items than this is read as the final page.
        val fetchLimit = 50
        val faqsResult = remoteDataSource.fetchMessages(
            chatId = portal.screenName,
            limit = fetchLimit,
            syncType = syncType
        )
        if (!faqsResult.isSuccess) {
            if (faqsResult.isFailure) {
                return SiqResult.failure(faqsResult.errorOrNull()!!)
            }
            return SiqResult.success(false)
        }
        val faqs = faqsResult.getOrNull()!!
        // For example, 30 FAQs with the flag unset marks the page end and returns true. A full 50,
        // or a flag already set, returns false.
        if (faqs.size < fetchLimit && !cache.isFaqsPageEndReached) {
            isPageEndReached = true
            cache.setCacheValue(
                ArticlesAndFaqsCacheKeys.IsFaqsPageEndReached,
                isPageEndReached
            )
        }
        // Local ids are compared only against this fetched page; other sync types just upsert
        // without pruning.
        if (syncType == 1) {
            // Remove locally stored FAQs that are missing from the fetched list
            val soid = portal.soid
            faqsDao.getFaqsIds(soid).filter { localId ->
                faqs.none { article -> article.id == localId }
            }.forEach { id ->
                faqsDao.removeFaq(id, soid)
            }
        }
        faqsDao.insertFaqs(
            faqs.map { faq ->
                faq.toEntity(
                    portal = portal,
                    gson = gson
                )
            }
        )
        // Set after the first successful sync, whatever the page-end outcome.
        if (!cache.isFaqsSynced) {
            cache.setCacheValue(
                ArticlesAndFaqsCacheKeys.IsFaqsSynced,
                true
            )
        }
        return SiqResult.success(isPageEndReached)
    }
}
