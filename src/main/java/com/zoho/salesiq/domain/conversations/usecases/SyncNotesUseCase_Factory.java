/*
 * Provides SyncNotesUseCase through Dagger's Factory interface by resolving its repository
 * provider in get() and constructing the use case with that repository in newInstance.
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
public final class SyncNotesUseCase_Factory implements Factory<SyncNotesUseCase> {
  // Final and assigned once, tying a factory to one provider for its lifetime.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncNotesUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncNotesUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncNotesUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncNotesUseCase_Factory(conversationsRepositoryProvider);
  }

  // Plain constructor call with the repository as given.
  public static SyncNotesUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new SyncNotesUseCase(conversationsRepository);
  }
}
