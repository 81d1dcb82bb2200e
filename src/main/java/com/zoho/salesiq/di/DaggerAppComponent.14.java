package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.ChatTranscriptFragment_MembersInjector;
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
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one nested subcomponent per fragment, each supplying that fragment's dependencies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Keeps one Provider per use case and view model used by the conversations screen. Each value is
   * obtained through get() when needed, not built up front.
   */
  private final class ConversationsFragmentSubcomponentImpl
      implements ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent {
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

    private Provider<TranscriptViewModel> transcriptViewModelProvider;

    private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;

    private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;

    private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;

    private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;

    private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;

    private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

    /**
     * All provider fields stay null until initialize runs with the fragment. Nothing that reads
     * them may be called before this constructor returns.
     */
    private ConversationsFragmentSubcomponentImpl(ConversationsFragment conversationsFragment) {
      initialize(conversationsFragment);
    }

    /**
     * Builds the ViewModel-class-to-provider map that the factory looks up. A new map is built on
     * each call, and it holds providers rather than view models, so no view model is created until
     * one is requested.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // The raw Provider casts are needed because Java generics are invariant: a
      // Provider<ConversationsViewModel> is not a Provider<ViewModel>. The unchecked cast is sound
      // only while each value's type matches its key class. ImmutableMap.of rejects duplicate keys
      // with IllegalArgumentException, so the same class cannot be listed twice. It also rejects
      // null values, so this must run only after initialize has set all three provider fields.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          ConversationsViewModel.class,
          ((Provider) conversationsViewModelProvider),
          TranscriptViewModel.class,
          ((Provider) transcriptViewModelProvider),
          ConversationInfoViewModel.class,
          ((Provider) conversationInfoViewModelProvider));
    }

    /**
     * Returns a new factory each time, backed by the current provider map.
     */
    private SiqViewModelFactory siqViewModelFactory() {
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  private final class ChatTranscriptFragmentSubcomponentImpl
      implements ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent {
    /**
     * The fragment argument is not stored. This subcomponent keeps no state of its own.
     */
    private ChatTranscriptFragmentSubcomponentImpl(
        ChatTranscriptFragment chatTranscriptFragment) {}

    /**
     * Entry point for the fragment. It only delegates, and the injected instance is not returned
     * to the caller.
     */
    @Override
    public void inject(ChatTranscriptFragment arg0) {
      injectChatTranscriptFragment(arg0);
    }

    /**
     * Sets the view model factory on the given fragment and returns that same instance.
     */
    private ChatTranscriptFragment injectChatTranscriptFragment(
        ChatTranscriptFragment instance) {
      // Hands the fragment a freshly built SiqViewModelFactory on every injection. Nothing is
      // shared between injections.
      ChatTranscriptFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Creates the chat transcript subcomponent. A new subcomponent is made for each fragment passed
   * in.
   */
  private final class ChatTranscriptFragmentSubcomponentFactory
      implements ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory {
    @Override
    public ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent create(ChatTranscriptFragment arg0) {
      // A null fragment fails here with a NullPointerException, at creation time, instead of later
      // when the subcomponent injects it.
      Preconditions.checkNotNull(arg0);
      return new ChatTranscriptFragmentSubcomponentImpl(arg0);
    }
  }
}
