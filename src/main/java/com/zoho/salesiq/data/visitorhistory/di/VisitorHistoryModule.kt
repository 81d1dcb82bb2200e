/*
 * Dagger module that builds the visitor-history data layer as one graph. Retrofit yields the API
 * service, which backs the remote data source, while SiqDatabase yields three DAOs that back the
 * local data source. Both data sources and Gson then go into VisitorHistoryRepositoryImpl, which
 * is exposed only as the domain VisitorHistoryRepository. Every provider is @Singleton, so each
 * object is created once per component and shared by its consumers. Dagger orders the calls by
 * parameter dependencies, not by the order they are declared in.
 */
package com.zoho.salesiq.data.visitorhistory.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource
import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService
import com.zoho.salesiq.data.visitorhistory.repository.VisitorHistoryRepositoryImpl
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class VisitorHistoryModule {
    /**
     * retrofit.create builds a dynamic proxy for the interface's annotated endpoints, and the
     * scope keeps that proxy from being rebuilt on each injection.
     */
    @Singleton
    @Provides
    fun visitorHistoryApi(retrofit: Retrofit): VisitorHistoryApiService =
        retrofit.create(VisitorHistoryApiService::class.java)

    @Provides
    @Singleton
    fun visitorsHistoryRepository(
        localDataSource: VisitorHistoryLocalDataSource,
        remoteDataSource: VisitorHistoryRemoteDataSource,
        gson: Gson
    ): VisitorHistoryRepository =
        VisitorHistoryRepositoryImpl(localDataSource, remoteDataSource, gson)

    @Provides
    @Singleton
    fun visitorHistoryRemoteDataSource(
        visitorHistoryApiService: VisitorHistoryApiService,
    ): VisitorHistoryRemoteDataSource =
        VisitorHistoryRemoteDataSource(
            visitorHistoryApiService
        )

    /**
     * The DAOs are read from the injected SiqDatabase rather than constructed, so all three come
     * from that one database instance.
     */
    @Provides
    @Singleton
    fun visitorListDoa(siqDatabase: SiqDatabase): VisitorListDao = siqDatabase.visitorListDoa

    @Provides
    @Singleton
    fun visitorDetailsDoa(siqDatabase: SiqDatabase): VisitorDetailsDao = siqDatabase.visitorDetailsDoa

    @Provides
    @Singleton
    fun visitorHistoryViewsDoa(siqDatabase: SiqDatabase): VisitorHistoryViewsDao =
        siqDatabase.visitorHistoryViewsDao

    @Provides
    @Singleton
    fun visitorHistoryLocalDataSource(
        visitorListDao: VisitorListDao,
        visitorDetailsDao: VisitorDetailsDao,
        visitorHistoryViewsDao: VisitorHistoryViewsDao
    ): VisitorHistoryLocalDataSource =
        VisitorHistoryLocalDataSource(visitorListDao, visitorDetailsDao, visitorHistoryViewsDao)
}
