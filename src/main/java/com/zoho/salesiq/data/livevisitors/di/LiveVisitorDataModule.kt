/*
 * Dagger module that supplies the live-visitor data layer as singletons. It builds the API service
 * from the shared Retrofit instance and takes the DAO from SiqDatabase. It also binds
 * LiveVisitorsRepository to the BaseLiveVisitorRepository interface, so consumers depend only on
 * the interface. Each provider is @Singleton, so one instance is shared per component.
 */
package com.zoho.salesiq.data.livevisitors.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource
import com.zoho.salesiq.data.livevisitors.datasources.remote.services.LiveVisitorsApiService
import com.zoho.salesiq.data.livevisitors.repository.LiveVisitorsRepository
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class LiveVisitorDataModule {

    @Provides
    @Singleton
    fun liveVisitorsApiService(
        retrofit: Retrofit
    ): LiveVisitorsApiService {
        // Retrofit generates the implementation from the interface's annotations, and it inherits
        // the base URL and converters configured on the injected Retrofit.
        return retrofit.create(LiveVisitorsApiService::class.java)
    }

    @Provides
    @Singleton
    fun liveVisitorsDao(siqDatabase: SiqDatabase): LiveVisitorsDao {
        return siqDatabase.liveVisitorsDao()
    }

    /**
     * Gson, the remote data source and the local data source are injected by Dagger and passed to
     * the repository's constructor in that order.
     */
    @Provides
    @Singleton
    fun liveVisitorsRepository(
        gson: Gson,
        liveVisitorsRemoteDataSource: LiveVisitorsRemoteDataSource,
        trackingVisitorLocalDataSource: LiveVisitorLocalDataSource
    ): BaseLiveVisitorRepository = LiveVisitorsRepository(
        gson,
        liveVisitorsRemoteDataSource,
        trackingVisitorLocalDataSource
    )
}
