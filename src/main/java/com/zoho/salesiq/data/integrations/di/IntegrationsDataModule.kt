/*
 * Provides the integrations data layer to Dagger: a Retrofit-built API service, the DAO from the
 * shared database, and the repository bound as BaseIntegrationsRepository; all three are
 * singletons.
 */
package com.zoho.salesiq.data.integrations.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.integrations.datasources.local.IntegrationsLocalDataSource
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao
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
    fun integrationsApi(retrofit: Retrofit): IntegrationsApiService {
        // Retrofit generates the implementation from the interface annotations, using the base URL
        // of the injected Retrofit instance.
        return retrofit.create(IntegrationsApiService::class.java)
    }

    @Singleton
    @Provides
    fun integrationsDao(siqDatabase: SiqDatabase): IntegrationsDao {
        // The DAO is taken from the shared SiqDatabase instance rather than built here.
        return siqDatabase.integrationsDao
    }

    @Singleton
    @Provides
    fun integrationsRepository(
        integrationsRemoteDataSource: IntegrationsRemoteDataSource,
        integrationsLocalDataSource: IntegrationsLocalDataSource,
        gson: Gson
    ): BaseIntegrationsRepository {
        // Callers receive only the domain interface; the data sources and Gson come from other
        // bindings.
        return IntegrationsRepository(
            integrationsRemoteDataSource,
            integrationsLocalDataSource,
            gson
        )
    }
}
