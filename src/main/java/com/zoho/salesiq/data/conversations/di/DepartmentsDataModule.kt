/*
 * Dagger module providing the departments API proxy and a singleton departments repository that
 * combines remote department calls with the conversations local data source.
 */
package com.zoho.salesiq.data.conversations.di

import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource
import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService
import com.zoho.salesiq.data.departments.repository.DepartmentsRepository
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class DepartmentsDataModule {

    @Provides
    @Singleton
    fun departmentsApi(retrofit: Retrofit): DepartmentsApiService =
        retrofit.create(DepartmentsApiService::class.java)

    /**
     * Named arguments tie each dependency to its constructor parameter by name, so reordering that
     * constructor does not miswire this binding.
     */
    @Provides
    @Singleton
    fun departmentsRepository(
        remoteDataSource: DepartmentsRemoteDataSource,
        conversationsLocalDataSource: ConversationsLocalDataSource,
    ): BaseDepartmentsRepository =
        DepartmentsRepository(
            remoteDataSource = remoteDataSource,
            conversationsLocalDataSource = conversationsLocalDataSource,
        )
}
