/*
 * Dagger module that supplies the resources layer: the Retrofit service, the DAO taken from the
 * shared database, and the repository bound to BaseResourcesRepository. All three providers are
 * singleton-scoped, so one instance of each is shared within the component. The data sources are
 * injected through their constructors, and the repository also receives the application, the
 * conversation and live-visitor sources, and Gson.
 */
package com.zoho.salesiq.data.resources.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource
import com.zoho.salesiq.data.resources.datasources.remote.services.ResourcesApiService
import com.zoho.salesiq.data.resources.repository.ResourcesRepository
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository
import dagger.Module
import dagger.Provides
import dagger.android.support.DaggerApplication
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ResourcesDataModule {

    @Provides
    @Singleton
    fun resourcesApiService(retrofit: Retrofit): ResourcesApiService {
        // Retrofit builds the implementation from the interface's annotations, so endpoint changes
        // belong in ResourcesApiService.
        return retrofit.create(ResourcesApiService::class.java)
    }

    @Provides
    @Singleton
    fun resourcesDao(siqDatabase: SiqDatabase): ResourcesDao {
        // The DAO is read from the SiqDatabase instance rather than built here.
        return siqDatabase.resourcesDao
    }

    @Provides
    @Singleton
    fun resourcesRepository(
        resourcesRemoteDataSource: ResourcesRemoteDataSource,
        resourcesLocalDataSource: ResourcesLocalDataSource,
        conversationsLocalDataSource: ConversationsLocalDataSource,
        daggerApplication: DaggerApplication,
        liveVisitorLocalDataSource: LiveVisitorLocalDataSource,
        gson: Gson
    ): BaseResourcesRepository {
        // The arguments are positional, so their order must match ResourcesRepository's
        // constructor parameters.
        return ResourcesRepository(
            resourcesRemoteDataSource,
            resourcesLocalDataSource,
            conversationsLocalDataSource,
            daggerApplication,
            liveVisitorLocalDataSource,
            gson
        )
    }
}
