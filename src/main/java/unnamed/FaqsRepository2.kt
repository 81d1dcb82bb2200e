/*
 * Holds a FaqsDao and declares no methods or state of its own.
 */
package unnamed

import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao

class FaqsRepository2(
    @JvmField val faqsDao: FaqsDao
)
