/*
 * Dagger module that wires the FAQ data layer: it builds the Retrofit FAQ service, takes the FAQ
 * DAO from the shared SiqDatabase, and binds BaseFaqsRepository to FaqsRepository built from Gson
 * and the remote and local data sources. Every provider is scoped as a singleton, so the component
 * hands out one instance of each.
 */
package com.zoho.salesiq.data.faqs.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource
import com.zoho.salesiq.data.faqs.datasource.remote.services.FaqsApiService
import com.zoho.salesiq.data.faqs.repository.FaqsRepository
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class FaqsDataModule {

    /**
     * Retrofit generates the implementation from the interface's annotations, using the base URL
     * and converters of the injected Retrofit instance.
     */
    @Provides
    @Singleton
    fun faqsApiServices(retrofit: Retrofit): FaqsApiService = retrofit.create(FaqsApiService::class.java)

    @Provides
    @Singleton
    fun faqsDao(siqDatabase: SiqDatabase): FaqsDao {
        return siqDatabase.faqsDao()
    }

    @Provides
    @Singleton
    fun faqsRepository(
        gson: Gson,
        faqsRemoteDataSource: FaqsRemoteDataSource,
        faqsLocalDataSource: FaqsLocalDataSource
    ): BaseFaqsRepository {
        // Because this provider returns the interface type, injection sites must ask for
        // BaseFaqsRepository, and the concrete class is chosen here alone.
        return FaqsRepository(
            gson,
            faqsRemoteDataSource,
            faqsLocalDataSource
        )
    }
}
