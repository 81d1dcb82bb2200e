/*
 * Dagger module that builds the widgets data layer as singletons. Retrofit yields the API service
 * and the Room database yields the DAO. These feed the remote and local data sources, and both,
 * together with Gson, build the repository. Dagger works out this order from the parameter types.
 */
package com.zoho.salesiq.data.widgets.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao
import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource
import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService
import com.zoho.salesiq.data.widgets.repository.WidgetsRepository
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class WidgetsDataModule {
    @Provides
    @Singleton
    fun widgetsApi(retrofit: Retrofit): WidgetsApiService =
        retrofit.create(WidgetsApiService::class.java)

    /**
     * The binding is keyed by the WidgetsDao return type, which the local data source provider
     * below consumes.
     */
    @Provides
    @Singleton
    fun conversationsDao(siqDatabase: SiqDatabase): WidgetsDao = siqDatabase.widgetsDoa

    @Provides
    @Singleton
    fun widgetsRemoteDataSource(widgetsApiService: WidgetsApiService) =
        WidgetsRemoteDataSource(widgetsApiService)

    @Provides
    @Singleton
    fun widgetsLocalDataSource(widgetsDao: WidgetsDao) =
        WidgetsLocalDataSource(widgetsDao)

    /**
     * The cast makes the provided type BaseWidgetsRepository, so injection sites ask for the
     * domain interface rather than the concrete class.
     */
    @Provides
    @Singleton
    fun widgetsRepository(
        gson: Gson,
        widgetsLocalDataSource: WidgetsLocalDataSource,
        widgetsRemoteDataSource: WidgetsRemoteDataSource,
    ) = WidgetsRepository(gson, widgetsLocalDataSource, widgetsRemoteDataSource) as BaseWidgetsRepository
}
