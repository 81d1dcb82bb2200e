/*
 * Provides UpdateMessageDraftUseCase to Dagger by resolving a stored Provider of
 * BaseConversationsRepository inside get() and passing the repository to newInstance, which
 * constructs the use case.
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
public final class UpdateMessageDraftUseCase_Factory implements Factory<UpdateMessageDraftUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateMessageDraftUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Two calls yield two use case objects; whether they share a repository depends on the provider.
  @Override
  public UpdateMessageDraftUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Builds the factory only; the provider is not called here.
  public static UpdateMessageDraftUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateMessageDraftUseCase_Factory(conversationsRepositoryProvider);
  }

  public static UpdateMessageDraftUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateMessageDraftUseCase(conversationsRepository);
  }
}
