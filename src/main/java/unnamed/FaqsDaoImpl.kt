package unnamed

import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity as Faq
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao

internal class FaqsDaoImpl(
    private val database: RoomDatabase
) : FaqsDao {

    /**
     * The insert block receives this DAO instance, not just the list.
     */
    val cache = MultiEntityInsertionAdapter(5)

    override suspend fun getFaq(articleId: String): LatestFaqData? {
        // Reads pass true, false and writes pass false, true as the flags to performSuspending.
        return performSuspending(database, true, false, StringArgBlock(articleId, 9))
    }

    override fun getFaqs(chatId: Long, searchKey: String): Flow<List<LatestFaqData>> {
        // Only the faqs table is listed for this flow.
        return QueryFlows.createFlow(database, false, arrayOf("faqs"), LongStringArgBlock(chatId, searchKey, 9))
    }

    override suspend fun getFaqsCount(chatId: Long): Int {
        return performSuspending(database, true, false, LongArgBlock(chatId, 6))
    }

    override suspend fun getFaqsIds(chatId: Long): List<Long> {
        return performSuspending(database, true, false, LongArgBlock(chatId, 5))
    }

    override suspend fun insertFaqs(faqs: List<Faq>) {
        performSuspending(database, false, true, TwoArgBlock(15, this, faqs))
    }

    override suspend fun removeFaq(chatId: Long, articleId: Long) {
        // Arguments reach the block as articleId then chatId, the reverse of this method's
        // parameter order.
        performSuspending(database, false, true, TwoLongArgBlock(articleId, chatId, 21))
    }

    companion object {
    }
}
