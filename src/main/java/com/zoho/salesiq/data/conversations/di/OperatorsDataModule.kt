/*
 * Dagger module for the operators data layer: two Retrofit proxies, one for operator data and one
 * for operator conversations, and two singleton repositories bound to their domain interfaces. The
 * plain operators repository receives only its remote source, while the conversations repository
 * also receives the messages local data source and Gson.
 */
package com.zoho.salesiq.data.conversations.di

import com.google.gson.Gson
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource
import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService
import com.zoho.salesiq.data.operators.repository.OperatorConversationsRepository
import com.zoho.salesiq.data.operators.repository.OperatorsRepository
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class OperatorsDataModule {

    @Provides
    @Singleton
    fun operatorsApi(retrofit: Retrofit): OperatorsApiService =
        retrofit.create(OperatorsApiService::class.java)

    @Provides
    @Singleton
    fun operatorConversationsApi(retrofit: Retrofit): OperatorConversationsApiService =
        retrofit.create(OperatorConversationsApiService::class.java)

    @Provides
    @Singleton
    fun operatorsRepository(
        remoteDataSource: OperatorsRemoteDataSource
    ): BaseOperatorsRepository =
        OperatorsRepository(remoteDataSource = remoteDataSource)

    /**
     * Dagger supplies the remote source, the messages local source and Gson from other bindings;
     * all three must be provided elsewhere in the graph or the component fails to build.
     */
    @Provides
    @Singleton
    fun operatorConversationsRepository(
        remoteDataSource: OperatorConversationsRemoteDataSource,
        localDataSource: MessagesLocalDataSource,
        gson: Gson
    ): BaseOperatorConversationsRepository =
        OperatorConversationsRepository(
            remoteDataSource = remoteDataSource,
            localDataSource = localDataSource,
            gson = gson
        )
}
