/*
 * Dagger module that exposes the conversations data layer: Retrofit proxies for the conversation
 * and translation APIs, the Room DAO taken from the shared database, and the repository bound to
 * its domain interface. Each binding is a singleton, so every injection point in the component
 * shares one instance.
 */
package com.zoho.salesiq.data.conversations.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService
import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import dagger.Module
import dagger.Provides
import dagger.android.support.DaggerApplication

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class ConversationsDataModule {

    @Provides
    @Singleton
    fun conversationsApi(retrofit: Retrofit): ConversationsApiService =
        retrofit.create(ConversationsApiService::class.java)

    @Provides
    @Singleton
    fun translationsApi(retrofit: Retrofit): TranslationsApiService =
        retrofit.create(TranslationsApiService::class.java)

    @Provides
    @Singleton
    fun conversationsDao(siqDatabase: SiqDatabase): ConversationsDao {
        return siqDatabase.conversationsDao
    }

    /**
     * Consumers get the domain interface, not the concrete class. The constructor is called
     * positionally with gson before daggerApplication, the reverse of this method's parameter
     * order, so any change to the constructor signature must keep these arguments in step.
     */
    @Provides
    @Singleton
    fun conversationsRepository(
        conversationsLocalDataSource: ConversationsLocalDataSource,
        conversationsRemoteDataSource: ConversationsRemoteDataSource,
        daggerApplication: DaggerApplication,
        gson: Gson
    ): BaseConversationsRepository {
        return ConversationsRepository(
            conversationsLocalDataSource,
            conversationsRemoteDataSource,
            gson,
            daggerApplication
        )
    }
}
