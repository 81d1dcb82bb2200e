/*
 * Room database declaration that exposes one DAO each for messages, forms and knowledge-base
 * articles; data access goes through these abstract getters.
 */
package com.zoho.livechat.android.modules.common.data.local

import androidx.room.RoomDatabase
import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao

internal abstract class MobilistenDatabase : RoomDatabase() {
    abstract fun getMessagesDao(): MessagesDao
    abstract fun getFormsDao(): FormsDao
    abstract fun getArticlesDao(): ArticlesDao
}
