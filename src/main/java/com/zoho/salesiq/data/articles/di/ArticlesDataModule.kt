/*
 * Dagger module that supplies the articles data layer as singletons. It builds the API service
 * from the shared Retrofit instance, takes the DAO from the Room database, and assembles the
 * repository from Gson and both data sources. Consumers inject the BaseArticlesRepository
 * interface rather than the concrete class.
 */
package com.zoho.salesiq.data.articles.di

import com.google.gson.Gson
import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource
import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource
import com.zoho.salesiq.data.articles.datasource.remote.services.ArticlesApiService
import com.zoho.salesiq.data.articles.repository.ArticlesRepository
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ArticlesDataModule {

    @Provides
    @Singleton
    fun articlesApiServices(retrofit: Retrofit): ArticlesApiService {
        // Retrofit generates the implementation at runtime from the interface annotations.
        return retrofit.create(ArticlesApiService::class.java)
    }

    @Provides
    @Singleton
    fun articlesDao(siqDatabase: SiqDatabase): ArticlesDao = siqDatabase.articlesDao()

    @Provides
    @Singleton
    fun articlesRepository(
        gson: Gson,
        articlesRemoteDataSource: ArticlesRemoteDataSource, articlesLocalDataSource: ArticlesLocalDataSource
    ): BaseArticlesRepository = ArticlesRepository(gson, articlesRemoteDataSource, articlesLocalDataSource)


}
