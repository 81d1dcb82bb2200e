/*
 * Dagger members injector that fills the two use-case fields of a ChatNotificationCleanupWorker
 * that already exists. It holds one Provider per field. injectMembers asks each provider for a
 * value and hands it to a static setter, which writes the worker's field directly, so those fields
 * must not be private.
 */
package com.zoho.salesiq.notification.workers;

import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatNotificationCleanupWorker_MembersInjector implements MembersInjector<ChatNotificationCleanupWorker> {
  private final Provider<GetSingleConversationUseCase> getConversationProvider;

  private final Provider<SyncSingleConversationUseCase> syncConversationProvider;

  public ChatNotificationCleanupWorker_MembersInjector(
      Provider<GetSingleConversationUseCase> getConversationProvider,
      Provider<SyncSingleConversationUseCase> syncConversationProvider) {
    this.getConversationProvider = getConversationProvider;
    this.syncConversationProvider = syncConversationProvider;
  }

  public static MembersInjector<ChatNotificationCleanupWorker> create(
      Provider<GetSingleConversationUseCase> getConversationProvider,
      Provider<SyncSingleConversationUseCase> syncConversationProvider) {
    return new ChatNotificationCleanupWorker_MembersInjector(getConversationProvider, syncConversationProvider);
  }

  // Fields are set in declaration order, get before sync. Each call asks the providers again, so
  // whether a worker gets a shared or a new use case depends on how the providers are bound.
  @Override
  public void injectMembers(ChatNotificationCleanupWorker instance) {
    injectGetConversation(instance, getConversationProvider.get());
    injectSyncConversation(instance, syncConversationProvider.get());
  }

  // Static, so a caller that already holds a use case can set this one field without building the
  // injector.
  public static void injectGetConversation(ChatNotificationCleanupWorker instance,
      GetSingleConversationUseCase getConversation) {
    instance.getConversation = getConversation;
  }

  public static void injectSyncConversation(ChatNotificationCleanupWorker instance,
      SyncSingleConversationUseCase syncConversation) {
    instance.syncConversation = syncConversation;
  }
}
