/*
 * Dagger module that supplies the portal API service and binds BasePortalRepository to
 * PortalsRepository, both as singletons, so callers depend only on the domain interface.
 */
package com.zoho.salesiq.data.portal.di

import com.google.gson.Gson
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource
import com.zoho.salesiq.data.portal.datasources.remote.services.PortalsApiService
import com.zoho.salesiq.data.portal.repository.PortalsRepository
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class PortalDataModule {

    @Provides
    @Singleton
    fun portalsApi(retrofit: Retrofit): PortalsApiService {
        // Retrofit builds the implementation from the interface annotations, so it uses the
        // injected instance's base URL and converters.
        return retrofit.create(PortalsApiService::class.java)
    }

    @Provides
    @Singleton
    fun portalsRepository(portalsRemoteDataSource: PortalsRemoteDataSource, gson: Gson): BasePortalRepository {
        return PortalsRepository(portalsRemoteDataSource, gson)
    }

}
