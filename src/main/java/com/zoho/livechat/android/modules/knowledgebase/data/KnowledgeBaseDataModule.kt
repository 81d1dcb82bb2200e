/*
 * Builds the articles API client by asking the shared Retrofit instance from DataModule to create
 * an ArticlesApiService on each call.
 */
package com.zoho.livechat.android.modules.knowledgebase.data

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.services.ArticlesApiService

internal object KnowledgeBaseDataModule {

    fun getArticlesApiService(): ArticlesApiService {
        return DataModule.getRetrofitInstance().create(ArticlesApiService::class.java)
    }
}
