/*
 * Contributes three ViewModel implementations into a Dagger multibound map, each entry keyed by
 * the class passed to ViewModelKey, so code injected with that map can look up a ViewModel by its
 * class. The conversation fragment injectors install this module.
 */
package com.zoho.salesiq.presentation.conversations.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ConversationsViewModelsModule {

    @Binds
    @IntoMap
    @ViewModelKey(ConversationsViewModel::class)
    abstract fun conversationsViewModel(conversationsViewModel: ConversationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TranscriptViewModel::class)
    abstract fun transcriptViewModel(transcriptViewModel: TranscriptViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConversationInfoViewModel::class)
    abstract fun conversationInfoViewModel(conversationInfoViewModel: ConversationInfoViewModel): ViewModel
}
