/*
 * Registers three conversation-screen fragments with dagger-android so each can be
 * member-injected. Each generated fragment subcomponent installs ConversationsViewModelsModule, so
 * the ViewModel map bindings are available inside that fragment's own graph.
 */
package com.zoho.salesiq.presentation.conversations.di

import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ConversationsFragmentsModule {

    /**
     * Each annotated method makes Dagger generate an injector subcomponent for its return type;
     * the method itself is never called.
     */
    @ContributesAndroidInjector(modules = [ConversationsViewModelsModule::class])
    abstract fun conversationsFragment(): ConversationsFragment

    @ContributesAndroidInjector(modules = [ConversationsViewModelsModule::class])
    abstract fun chatTranscriptFragment(): ChatTranscriptFragment

    @ContributesAndroidInjector(modules = [ConversationsViewModelsModule::class])
    abstract fun conversationInfoFragment(): ConversationInfoFragment
}
