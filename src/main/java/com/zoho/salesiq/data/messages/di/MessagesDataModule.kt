/*
 * Dagger module that wires the messages data layer. Retrofit builds the MessageApiService, the
 * database supplies the MessagesDao, and the repository is built from the conversation and message
 * data sources and bound to the domain's BaseMessageRepository type. Each provider is
 * Singleton-scoped, so one instance of each is shared within the component.
 */
package com.zoho.salesiq.data.messages.di

import com.google.gson.Gson
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource
import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService
import com.zoho.salesiq.data.messages.repository.MessageRepository
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository

import dagger.Module
import dagger.Provides
import dagger.android.support.DaggerApplication

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class MessagesDataModule {

    @Singleton
    @Provides
    fun messageApiService(retrofit: Retrofit): MessageApiService {
        // retrofit.create generates the implementation from the interface annotations, using the
        // base URL and converters configured on the injected Retrofit.
        return retrofit.create(MessageApiService::class.java)
    }

    @Singleton
    @Provides
    fun messagesDao(siqDatabase: SiqDatabase): MessagesDao {
        return siqDatabase.messagesDao()
    }

    @Singleton
    @Provides
    fun messagesRepository(
        gson: Gson,
        conversationsLocalDataSource: ConversationsLocalDataSource,
        conversationsRemoteDataSource: ConversationsRemoteDataSource,
        operatorConversationsRemoteDataSource: OperatorConversationsRemoteDataSource,
        messagesLocalDataSource: MessagesLocalDataSource,
        daggerApplication: DaggerApplication,
        messageRemoteDataSource: MessageRemoteDataSource
    ): BaseMessageRepository {
        // The arguments follow MessageRepository's constructor order, which differs from this
        // method's parameter order: both message data sources come before
        // operatorConversationsRemoteDataSource.
        return MessageRepository(
            gson,
            conversationsLocalDataSource,
            conversationsRemoteDataSource,
            messagesLocalDataSource,
            messageRemoteDataSource,
            operatorConversationsRemoteDataSource,
            daggerApplication
        )
    }

}
