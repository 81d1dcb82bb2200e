/*
 * Turns thirteen use case providers into a ConversationsViewModel whose constructor takes seven
 * arguments. The constructor and create only store providers. Each get() resolves them, folds
 * seven of them into one status-query object, and passes the result to newInstance, whose
 * parameters match the view model constructor. Apart from the stored providers, nothing is kept
 * between calls.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels;

import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsInQueueUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMissedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMonitoredConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetOpenConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.GetConversationsByStatusUseCase;

/**
 * Supplies a ConversationsViewModel. The seven list queries (open, missed, reopened, closed,
 * monitored, queued and recent) reach it as one GetConversationsByStatusUseCase; the sync, close and
 * transfer use cases are passed as they are.
 */
public final class ConversationsViewModel_Factory implements Factory<ConversationsViewModel> {
  /**
   * Field order follows the constructor and create parameters, not the argument order newInstance
   * uses. get() maps each field to its newInstance slot by position.
   */
  private final Provider<SyncConversationsUseCase> syncConversationsProvider;

  /**
   * This provider and the next six are read only together in get(), where their results become the
   * seven constructor arguments of GetConversationsByStatusUseCase.
   */
  private final Provider<GetOpenConversationsUseCase> getOpenConversationsProvider;

  private final Provider<GetMissedConversationsUseCase> getMissedConversationsProvider;

  private final Provider<GetReopenedConversationsUseCase> getReopenedConversationsProvider;

  private final Provider<GetClosedConversationsUseCase> getClosedConversationsProvider;

  private final Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsProvider;

  private final Provider<GetConversationsInQueueUseCase> getConversationsInQueueProvider;

  private final Provider<GetRecentConversationsUseCase> getRecentConversationsProvider;

  /**
   * It is stored after the seven query providers but passed to newInstance fourth, after the close
   * use case. Each newInstance parameter has its own type, so putting it in the wrong slot fails
   * to compile.
   */
  private final Provider<SyncRecentChatsUseCase> syncRecentChatsProvider;

  private final Provider<CloseConversationUseCase> closeConversationProvider;

  private final Provider<CloseMissedConversationUseCase> closeMissedConversationProvider;

  /**
   * The accept and reject transfer providers come last, in the same order, in every signature
   * here, so they are also the last two arguments to the view model.
   */
  private final Provider<AcceptTransferUseCase> acceptTransferProvider;

  private final Provider<RejectTransferUseCase> rejectTransferProvider;

  /**
   * Only stores the providers. No use case is created until get() runs.
   */
  public ConversationsViewModel_Factory(
      Provider<SyncConversationsUseCase> syncConversationsProvider,
      Provider<GetOpenConversationsUseCase> getOpenConversationsProvider,
      Provider<GetMissedConversationsUseCase> getMissedConversationsProvider,
      Provider<GetReopenedConversationsUseCase> getReopenedConversationsProvider,
      Provider<GetClosedConversationsUseCase> getClosedConversationsProvider,
      Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsProvider,
      Provider<GetConversationsInQueueUseCase> getConversationsInQueueProvider,
      Provider<GetRecentConversationsUseCase> getRecentConversationsProvider,
      Provider<SyncRecentChatsUseCase> syncRecentChatsProvider,
      Provider<CloseConversationUseCase> closeConversationProvider,
      Provider<CloseMissedConversationUseCase> closeMissedConversationProvider,
      Provider<AcceptTransferUseCase> acceptTransferProvider,
      Provider<RejectTransferUseCase> rejectTransferProvider) {
    // The constructor only assigns fields. A null provider is stored as it is and fails only when
    // get() dereferences it.
    this.syncConversationsProvider = syncConversationsProvider;
    this.getOpenConversationsProvider = getOpenConversationsProvider;
    this.getMissedConversationsProvider = getMissedConversationsProvider;
    this.getReopenedConversationsProvider = getReopenedConversationsProvider;
    this.getClosedConversationsProvider = getClosedConversationsProvider;
    this.getMonitoredConversationsProvider = getMonitoredConversationsProvider;
    this.getConversationsInQueueProvider = getConversationsInQueueProvider;
    this.getRecentConversationsProvider = getRecentConversationsProvider;
    this.syncRecentChatsProvider = syncRecentChatsProvider;
    this.closeConversationProvider = closeConversationProvider;
    this.closeMissedConversationProvider = closeMissedConversationProvider;
    this.acceptTransferProvider = acceptTransferProvider;
    this.rejectTransferProvider = rejectTransferProvider;
  }

  /**
   * The GetConversationsByStatusUseCase is created with new on each call, so two view models never
   * share that wrapper, even when the seven use cases inside it are shared. Its arguments go in
   * the order open, missed, reopened, closed, monitored, queue, recent, and that order has to
   * match its constructor.
   */
  @Override
  public ConversationsViewModel get() {
    // Every call resolves all providers, so one get() may create or fetch every use case.
    // Whether they are shared between calls depends on how each provider is bound.
    return newInstance(syncConversationsProvider.get(), new GetConversationsByStatusUseCase(getOpenConversationsProvider.get(), getMissedConversationsProvider.get(), getReopenedConversationsProvider.get(), getClosedConversationsProvider.get(), getMonitoredConversationsProvider.get(), getConversationsInQueueProvider.get(), getRecentConversationsProvider.get()), closeConversationProvider.get(), syncRecentChatsProvider.get(), closeMissedConversationProvider.get(), acceptTransferProvider.get(), rejectTransferProvider.get());
  }

  /**
   * Static counterpart of the constructor: it takes the same thirteen providers in the same order
   * and resolves none of them.
   */
  public static ConversationsViewModel_Factory create(
      Provider<SyncConversationsUseCase> syncConversationsProvider,
      Provider<GetOpenConversationsUseCase> getOpenConversationsProvider,
      Provider<GetMissedConversationsUseCase> getMissedConversationsProvider,
      Provider<GetReopenedConversationsUseCase> getReopenedConversationsProvider,
      Provider<GetClosedConversationsUseCase> getClosedConversationsProvider,
      Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsProvider,
      Provider<GetConversationsInQueueUseCase> getConversationsInQueueProvider,
      Provider<GetRecentConversationsUseCase> getRecentConversationsProvider,
      Provider<SyncRecentChatsUseCase> syncRecentChatsProvider,
      Provider<CloseConversationUseCase> closeConversationProvider,
      Provider<CloseMissedConversationUseCase> closeMissedConversationProvider,
      Provider<AcceptTransferUseCase> acceptTransferProvider,
      Provider<RejectTransferUseCase> rejectTransferProvider) {
    // The providers are passed through in parameter order. Each has a different type argument, so
    // a swapped pair does not compile.
    return new ConversationsViewModel_Factory(syncConversationsProvider, getOpenConversationsProvider, getMissedConversationsProvider, getReopenedConversationsProvider, getClosedConversationsProvider, getMonitoredConversationsProvider, getConversationsInQueueProvider, getRecentConversationsProvider, syncRecentChatsProvider, closeConversationProvider, closeMissedConversationProvider, acceptTransferProvider, rejectTransferProvider);
  }

  /**
   * Parameter order mirrors the ConversationsViewModel constructor.
   */
  public static ConversationsViewModel newInstance(
      SyncConversationsUseCase syncConversations,
      GetConversationsByStatusUseCase getConversations,
      CloseConversationUseCase closeConversation,
      SyncRecentChatsUseCase syncRecentChats,
      CloseMissedConversationUseCase closeMissedConversation,
      AcceptTransferUseCase acceptTransferUseCase,
      RejectTransferUseCase rejectTransferUseCase) {
    // A caller that already holds the use cases can build the view model here without any
    // provider. It must build the GetConversationsByStatusUseCase itself, as get() does.
    return new ConversationsViewModel(syncConversations, getConversations, closeConversation, syncRecentChats, closeMissedConversation, acceptTransferUseCase, rejectTransferUseCase);
  }
}
