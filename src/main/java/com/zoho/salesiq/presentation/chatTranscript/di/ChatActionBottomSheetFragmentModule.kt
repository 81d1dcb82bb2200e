/*
 * Declares an abstract Dagger module whose single method makes dagger.android generate an injector
 * subcomponent for ChatActionBottomSheetFragment.
 */
package com.zoho.salesiq.presentation.chatTranscript.di

import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment
import com.zoho.salesiq.presentation.conversations.di.ConversationsViewModelsModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ChatActionBottomSheetFragmentModule {

    /**
     * The generated subcomponent also installs ConversationsViewModelsModule, so that module's
     * bindings are available when the fragment is injected.
     */
    @ContributesAndroidInjector(modules = [ConversationsViewModelsModule::class])
    abstract fun chatActionBottomSheetFragment(): ChatActionBottomSheetFragment
}
