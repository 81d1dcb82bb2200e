/*
 * Creates SyncConversationVisitorInfoUseCase objects for Dagger's graph; a held Provider of
 * BaseConversationsRepository is resolved lazily in get(), and newInstance wraps the resulting
 * repository in a new use case.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncConversationVisitorInfoUseCase_Factory implements Factory<SyncConversationVisitorInfoUseCase> {
  // Provider rather than repository, so resolution is deferred and repeated on each get().
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncConversationVisitorInfoUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncConversationVisitorInfoUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncConversationVisitorInfoUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncConversationVisitorInfoUseCase_Factory(conversationsRepositoryProvider);
  }

  // Takes an already resolved repository, letting code build the use case without a factory.
  public static SyncConversationVisitorInfoUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new SyncConversationVisitorInfoUseCase(conversationsRepository);
  }
}
