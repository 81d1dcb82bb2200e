/*
 * Supplies StopScheduledCloseUseCase to Dagger: the factory stores one repository provider, and
 * get() turns it into a BaseConversationsRepository and then a new use case via newInstance.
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
public final class StopScheduledCloseUseCase_Factory implements Factory<StopScheduledCloseUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public StopScheduledCloseUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public StopScheduledCloseUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Static entry that builds the factory from a provider; nothing is resolved until get().
  public static StopScheduledCloseUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new StopScheduledCloseUseCase_Factory(conversationsRepositoryProvider);
  }

  // The point where this factory calls the use case constructor, shared by get().
  public static StopScheduledCloseUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new StopScheduledCloseUseCase(conversationsRepository);
  }
}
