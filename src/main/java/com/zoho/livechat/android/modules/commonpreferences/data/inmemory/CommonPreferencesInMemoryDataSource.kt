/*
 * Holds process-wide in-memory values, such as visitor details, joined conversation ids and
 * article sync progress, in one lazily created shared instance. getInstance creates it with
 * double-checked locking, and clearData drops it so that later calls build a fresh object with
 * empty defaults.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.inmemory

import com.zoho.livechat.android.SIQVisitorLocation
import kotlin.jvm.JvmStatic

class CommonPreferencesInMemoryDataSource private constructor() {
    var chatOperatorEmail: String? = null
    var siqVisitorLocation: SIQVisitorLocation? = null
    var visitorInfo: HashMap<String, String> = hashMapOf()
    var joinedConversationIds: Set<String> = linkedSetOf()
    var nextArticlesSyncPageNumbers: HashMap<String, Int> = hashMapOf()
    var articlesSyncCompletionList: LinkedHashMap<String, Boolean> = linkedMapOf()
    var articleIdsSyncCompletionList: LinkedHashMap<String, Boolean> = linkedMapOf()
    var articleCategoriesSyncCompletionList: LinkedHashMap<String, Boolean> = linkedMapOf()

    companion object {
        @Volatile
        private var instance: CommonPreferencesInMemoryDataSource? = null
        private val lock = Any()

        internal fun getInstance(): CommonPreferencesInMemoryDataSource {
            return instance ?: synchronized(lock) {
                instance ?: CommonPreferencesInMemoryDataSource().also { instance = it }
            }
        }

        @JvmStatic
        fun clearData() {
            // Callers that still hold the old object keep seeing its values; only later
            // getInstance calls get the new one.
            instance = null
        }
    }

    /**
     * Empties only the four article sync maps; the email, location, visitor info and joined ids
     * stay.
     */
    fun clearArticleAndCategoriesData() {
        nextArticlesSyncPageNumbers.clear()
        articleCategoriesSyncCompletionList.clear()
        articlesSyncCompletionList.clear()
        articleIdsSyncCompletionList.clear()
    }
}
