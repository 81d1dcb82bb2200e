/*
 * Builds the integrations API client from the shared Retrofit instance and binds the integrations
 * repository interface to its concrete class, each as a singleton in the Dagger graph.
 */
package com.zoho.salesiq.data.conversations.di

import com.google.gson.Gson
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource
import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService
import com.zoho.salesiq.data.integrations.repository.IntegrationsRepository
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class IntegrationsDataModule {

    @Singleton
    @Provides
    fun integrationsApi(retrofit: Retrofit): IntegrationsApiService = retrofit.create(IntegrationsApiService::class.java)

    /**
     * Code that asks for BaseIntegrationsRepository gets an IntegrationsRepository. It is built
     * from the remote data source and the Gson instance that the graph provides.
     */
    @Singleton
    @Provides
    fun integrationsRepository(integrationsRemoteDataSource: IntegrationsRemoteDataSource, gson: Gson): BaseIntegrationsRepository = IntegrationsRepository(integrationsRemoteDataSource, gson)
}
