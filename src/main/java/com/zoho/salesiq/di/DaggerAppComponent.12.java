package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsInQueueUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMissedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMonitoredConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetOpenConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase;
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase;
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ChatTranscriptFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment_MembersInjector;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Non-static inner class, so it can reach the enclosing component's bindings, including the view
   * model factory used below.
   */
  private final class ConversationInfoFragmentSubcomponentImpl
      implements ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent {
    /**
     * The fragment is accepted to satisfy the factory signature but not stored; this subcomponent
     * holds no per-fragment state, and injection acts only on the instance later passed to inject.
     */
    private ConversationInfoFragmentSubcomponentImpl(ConversationInfoFragment fragment) {
    }

    @Override
    public void inject(ConversationInfoFragment fragment) {
      injectConversationInfoFragment(fragment);
    }

    private ConversationInfoFragment injectConversationInfoFragment(
        ConversationInfoFragment instance) {
      // This call resolves to the enclosing component's factory, not a per-subcomponent map. The
      // info screen therefore sees whatever view models that component registers, not the
      // transcript map below.
      ConversationInfoFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      // Returned for chaining; inject ignores the result, so the fragment is modified in place.
      return instance;
    }
  }

  private final class ConversationInfoFragmentSubcomponentFactory
      implements ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory {
    @Override
    public ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent create(
        ConversationInfoFragment fragment) {
      // A null fragment fails here with NullPointerException at creation time instead of surfacing
      // later during injection.
      Preconditions.checkNotNull(fragment);
      return new ConversationInfoFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Transcript-screen subcomponent. Its providers are assigned once during construction, and the
   * view model map is built from them on demand.
   */
  private final class ChatTranscriptFragmentSubcomponentImpl
      implements ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent {
    /**
     * Fields are not final because they are assigned in initialize rather than at declaration.
     * They must not be read before the constructor returns.
     */
    private Provider<BlockVisitorIpUseCase> blockVisitorIpUseCaseProvider;

    private Provider<CloseMissedConversationUseCase> closeMissedConversationUseCaseProvider;

    private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

    private Provider<ConversationsViewModel> conversationsViewModelProvider;

    private Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

    private Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDbUseCaseProvider;

    private Provider<EditMessageUseCase> editMessageUseCaseProvider;

    private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

    private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

    private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

    private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

    private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

    private Provider<GetMessageDraftUseCase> getMessageDraftUseCaseProvider;

    private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

    private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

    private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

    private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

    private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

    private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

    private Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

    private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

    private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

    private Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesUseCaseProvider;

    private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

    private Provider<InitScheduledCloseUseCase> initScheduledCloseUseCaseProvider;

    private Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderUseCaseProvider;

    private Provider<JoinConversationUseCase> joinConversationUseCaseProvider;

    private Provider<MarkConversationAsReadUseCase> markConversationAsReadUseCaseProvider;

    private Provider<RemoveUploadJobUseCase> removeUploadJobUseCaseProvider;

    private Provider<StartProactiveConversationUseCase> startProactiveConversationUseCaseProvider;

    private Provider<StopScheduledCloseUseCase> stopScheduledCloseUseCaseProvider;

    private Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider;

    private Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptUseCaseProvider;

    private Provider<SyncMessagesUseCase> syncMessagesUseCaseProvider;

    private Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesUseCaseProvider;

    private Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesUseCaseProvider;

    private Provider<SyncRecentChatsUseCase> syncRecentChatsUseCaseProvider;

    private Provider<SyncRecentConversationsUseCase> syncRecentConversationsUseCaseProvider;

    private Provider<SyncSingleMessageUseCase> syncSingleMessageUseCaseProvider;

    /**
     * One of the three providers exposed through the view model map; the use case providers exist
     * to build these.
     */
    private Provider<TranscriptViewModel> transcriptViewModelProvider;

    private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;

    private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;

    private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;

    private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;

    private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;

    private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

    private ChatTranscriptFragmentSubcomponentImpl(ChatTranscriptFragment chatTranscriptFragment) {

      // Must run inside the constructor. The map below reads the view model provider fields, and
      // any left unassigned would break map construction.
      initialize(chatTranscriptFragment);
    }

    // View models available to the transcript screen, keyed by class.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // ImmutableMap.of throws NullPointerException on a null value and IllegalArgumentException
      // on a repeated key. Every provider here must already be set, and each class may appear only
      // once. Adding a fourth view model means adding a pair here.
      return ImmutableMap.of(ConversationsViewModel.class, conversationsViewModelProvider,
          TranscriptViewModel.class, transcriptViewModelProvider, ConversationInfoViewModel.class,
          conversationInfoViewModelProvider);
    }

    private SiqViewModelFactory siqViewModelFactory() {
      // Each call returns a new factory over a new map. The providers inside are the same field
      // instances, so whether view models are shared depends on those providers, not on how often
      // this is called.
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
