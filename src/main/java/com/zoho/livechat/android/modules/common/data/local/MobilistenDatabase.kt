package com.zoho.livechat.android.modules.common.data.local

import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import unnamed.r3d

/**
 * Abstract, so the concrete subclass supplies all three DAO accessors below.
 */
abstract class MobilistenDatabase : r3d() {
    abstract fun getMessagesDao(): MessagesDao
    abstract fun getFormsDao(): FormsDao
    abstract fun getArticlesDao(): ArticlesDao
}
