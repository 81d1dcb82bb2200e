/*
 * Gives callers access to stored FAQ entities through one injected class. Each method forwards its
 * arguments straight to the matching DAO call, and getFaqs returns the DAO's Flow rather than a
 * single list.
 */
package com.zoho.salesiq.data.faqs.datasource.local

import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FaqsLocalDataSource @Inject constructor(private val faqsDao: FaqsDao) {

    suspend fun insertFaqs(faqs: List<FaqEntity>) {
        faqsDao.insertFaqs(faqs)
    }

    suspend fun removeFaq(soid: Long, id: Long) {
        // The DAO takes id before soid, so the two arguments are passed in the opposite order
        // here.
        faqsDao.removeFaq(id, soid)
    }

    suspend fun getFaqsIds(soid: Long): List<Long> {
        return faqsDao.getFaqsIds(soid)
    }

    fun getFaqs(soid: Long, searchKey: String): Flow<List<FaqEntity>> {
        return faqsDao.getFaqs(soid, searchKey)
    }

    suspend fun getFaqsCount(soid: Long): Int {
        return faqsDao.getFaqsCount(soid)
    }

    suspend fun getFaq(id: String): FaqEntity? {
        return faqsDao.getFaq(id)
    }

}
