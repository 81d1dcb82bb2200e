package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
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
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import com.zoho.salesiq.presentation.portal.di.CreatePortalFragmentModule_CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. The subcomponent classes are non-static inner classes, so each one can reach
 * bindings held by the enclosing component instance.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Subcomponent for CreatePortalFragment. It keeps no per-fragment state, so its only job is
   * member injection.
   */
  private final class CreatePortalFragmentSubcomponentImpl
      implements CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent {
    /**
     * The fragment argument is deliberately unused; this subcomponent needs nothing from the
     * instance to build its bindings.
     */
    private CreatePortalFragmentSubcomponentImpl(CreatePortalFragment createPortalFragment) {
    }

    @Override
    public void inject(CreatePortalFragment createPortalFragment) {
      injectCreatePortalFragment(createPortalFragment);
    }

    /**
     * Returns the same instance it was given, so calls can be chained; inject() ignores the return
     * value.
     */
    private CreatePortalFragment injectCreatePortalFragment(CreatePortalFragment instance) {
      // Sets the fragment's view model factory field. It must run before the fragment asks for a
      // view model, or the field is still unset.
      CreatePortalFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Builds one subcomponent per fragment instance.
   */
  private final class CreatePortalFragmentSubcomponentFactory
      implements CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory {
    @Override
    public CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent create(CreatePortalFragment createPortalFragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent is
      // created.
      Preconditions.checkNotNull(createPortalFragment);
      return new CreatePortalFragmentSubcomponentImpl(createPortalFragment);
    }
  }

  /**
   * Subcomponent for ConversationInfoFragment. It holds the providers behind the three view models
   * that this fragment's factory can create.
   */
  private final class ConversationInfoFragmentSubcomponentImpl
      implements ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent {
    /**
     * These fields are not final because initialize() assigns them after construction. They must
     * all be set before siqViewModelFactory() runs, because ImmutableMap.of rejects null values.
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
    private Provider<TranscriptViewModel> transcriptViewModelProvider;
    private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;
    private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;
    private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;
    private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;
    private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;
    private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

    /**
     * Providers are wired once, here, so every later injection from this subcomponent reuses the
     * same provider objects.
     */
    private ConversationInfoFragmentSubcomponentImpl(ConversationInfoFragment conversationInfoFragment) {
      initialize(conversationInfoFragment);
    }

    /**
     * Maps each ViewModel class to the provider that builds it. The map holds only three entries,
     * which limits which view model types the factory can supply.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // The raw Provider casts are needed because Java generics are invariant: a
      // Provider<ConversationsViewModel> is not a Provider<ViewModel>. ImmutableMap.of throws if
      // two keys are equal or if any value is null, so adding a duplicate class here fails at
      // runtime, not at compile time.
      return ImmutableMap.of(ConversationsViewModel.class, (Provider) conversationsViewModelProvider,
          TranscriptViewModel.class, (Provider) transcriptViewModelProvider, ConversationInfoViewModel.class,
          (Provider) conversationInfoViewModelProvider);
    }

    private SiqViewModelFactory siqViewModelFactory() {
      // Each call creates a new factory around a new map. Only providers are stored in the map, so
      // no view model is built until the factory is asked for one.
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
