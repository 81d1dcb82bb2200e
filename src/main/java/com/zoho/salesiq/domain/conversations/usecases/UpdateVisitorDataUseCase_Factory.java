/*
 * Produces UpdateVisitorDataUseCase for Dagger: get() resolves a BaseConversationsRepository
 * through the stored provider and passes it to newInstance, which invokes the use case's
 * one-argument constructor. create is the static way to obtain the factory from a provider.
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
public final class UpdateVisitorDataUseCase_Factory implements Factory<UpdateVisitorDataUseCase> {
  // Kept as a provider so the repository is looked up only when a use case is requested.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateVisitorDataUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public UpdateVisitorDataUseCase get() {
    // A new use case is constructed on each call, never cached by this factory.
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static UpdateVisitorDataUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateVisitorDataUseCase_Factory(conversationsRepositoryProvider);
  }

  public static UpdateVisitorDataUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateVisitorDataUseCase(conversationsRepository);
  }
}
