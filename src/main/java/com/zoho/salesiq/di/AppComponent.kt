/*
 * Declares the app-wide Dagger component, which builds one object graph from the Android
 * injection, data, domain and presentation modules. It exposes that graph in two ways: provision
 * methods that hand out ready-built instances, and members-injection methods that fill the @Inject
 * fields of objects Dagger does not construct itself. Because it extends
 * AndroidInjector<DaggerApplication>, the generated component also injects the application. The
 * nested Factory is how the component gets created from the application instance.
 */
package com.zoho.salesiq.di

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.google.gson.Gson
import com.zoho.salesiq.data.common.di.DataModule
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.domain.common.di.DomainModule
import com.zoho.salesiq.domain.conversations.usecases.TransferChatUseCase
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel
import com.zoho.salesiq.presentation.common.di.PresentationModule
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationSummaryViewModel
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView
import com.zoho.salesiq.util.ArticlesAndFaqsUtil
import com.zoho.salesiq.util.ChannelsUtil
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import unnamed.TagsRepository3

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        DataModule::class,
        DomainModule::class,
        PresentationModule::class
    ]
)
interface AppComponent : AndroidInjector<DaggerApplication>, SiqSharedEntryPoint, GeneratedComponent {

    /**
     * Each getter returns whatever the modules bind for its type, for callers that cannot take the
     * dependency through a constructor or field.
     */
    fun getRoomDb(): SiqDatabase

    fun getGson(): Gson

    fun getRetrofit(): Retrofit

    fun getConversationsJavaHelper(): ConversationsJavaHelper

    fun getTagsRepository(): TagsRepository3

    fun getTransferChatUseCase(): TransferChatUseCase

    fun getOperatorsRepository(): BaseOperatorsRepository

    fun getConversationsRepository(): BaseConversationsRepository

    fun getArticlesAndFaqsViewModel(): ArticlesAndFaqsViewModel

    fun getConversationSummaryViewModel(): ConversationSummaryViewModel

    fun inject(chatNotificationCleanupWorker: ChatNotificationCleanupWorker)
    fun inject(translationUtil: TranslationUtil)
    fun inject(liveVisitorUtil: LiveVisitorUtil)
    fun inject(messagesUtil: MessagesUtil)
    fun inject(portalsUtil: PortalsUtil)
    fun inject(widgetsView: WidgetsView)
    fun inject(articlesAndFaqsUtil: ArticlesAndFaqsUtil)
    fun inject(channelsUtil: ChannelsUtil)

    /**
     * Its create takes the DaggerApplication and returns the component, binding that instance into
     * the graph.
     */
    @Component.Factory
    interface Factory : AndroidInjector.Factory<DaggerApplication>
}
