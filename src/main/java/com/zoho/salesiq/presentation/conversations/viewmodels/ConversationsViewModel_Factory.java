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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ConversationsViewModel wired with two sync use cases and seven list queries: open,
 * missed, reopened, closed, monitored, queued and recent.
 */
public final class ConversationsViewModel_Factory implements Factory<ConversationsViewModel> {
  private final Provider<SyncConversationsUseCase> syncConversationsProvider;

  private final Provider<GetOpenConversationsUseCase> getOpenConversationsProvider;

  private final Provider<GetMissedConversationsUseCase> getMissedConversationsProvider;

  private final Provider<GetReopenedConversationsUseCase> getReopenedConversationsProvider;

  private final Provider<GetClosedConversationsUseCase> getClosedConversationsProvider;

  private final Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsProvider;

  private final Provider<GetConversationsInQueueUseCase> getConversationsInQueueProvider;

  private final Provider<GetRecentConversationsUseCase> getRecentConversationsProvider;

  private final Provider<SyncRecentChatsUseCase> syncRecentChatsProvider;

  /**
   * Only stores the nine providers. No use case is created until get() runs.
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
      Provider<SyncRecentChatsUseCase> syncRecentChatsProvider) {
    this.syncConversationsProvider = syncConversationsProvider;
    this.getOpenConversationsProvider = getOpenConversationsProvider;
    this.getMissedConversationsProvider = getMissedConversationsProvider;
    this.getReopenedConversationsProvider = getReopenedConversationsProvider;
    this.getClosedConversationsProvider = getClosedConversationsProvider;
    this.getMonitoredConversationsProvider = getMonitoredConversationsProvider;
    this.getConversationsInQueueProvider = getConversationsInQueueProvider;
    this.getRecentConversationsProvider = getRecentConversationsProvider;
    this.syncRecentChatsProvider = syncRecentChatsProvider;
  }

  @Override
  public ConversationsViewModel get() {
    // Every call resolves all nine providers in constructor order, so one get() may create or
    // fetch nine use cases. Whether they are shared between calls depends on how each provider is
    // bound.
    return newInstance(syncConversationsProvider.get(), getOpenConversationsProvider.get(), getMissedConversationsProvider.get(), getReopenedConversationsProvider.get(), getClosedConversationsProvider.get(), getMonitoredConversationsProvider.get(), getConversationsInQueueProvider.get(), getRecentConversationsProvider.get(), syncRecentChatsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so callers need not call the constructor
   * directly.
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
      Provider<SyncRecentChatsUseCase> syncRecentChatsProvider) {
    return new ConversationsViewModel_Factory(syncConversationsProvider, getOpenConversationsProvider, getMissedConversationsProvider, getReopenedConversationsProvider, getClosedConversationsProvider, getMonitoredConversationsProvider, getConversationsInQueueProvider, getRecentConversationsProvider, syncRecentChatsProvider);
  }

  /**
   * Parameter order mirrors the ConversationsViewModel constructor. Each parameter has its own
   * type, so reordering here or in the constructor fails to compile instead of passing the wrong
   * use case.
   */
  public static ConversationsViewModel newInstance(SyncConversationsUseCase syncConversations,
      GetOpenConversationsUseCase getOpenConversations,
      GetMissedConversationsUseCase getMissedConversations,
      GetReopenedConversationsUseCase getReopenedConversations,
      GetClosedConversationsUseCase getClosedConversations,
      GetMonitoredConversationsUseCase getMonitoredConversations,
      GetConversationsInQueueUseCase getConversationsInQueue,
      GetRecentConversationsUseCase getRecentConversations, SyncRecentChatsUseCase syncRecentChats) {
    return new ConversationsViewModel(syncConversations, getOpenConversations, getMissedConversations, getReopenedConversations, getClosedConversations, getMonitoredConversations, getConversationsInQueue, getRecentConversations, syncRecentChats);
  }
}
