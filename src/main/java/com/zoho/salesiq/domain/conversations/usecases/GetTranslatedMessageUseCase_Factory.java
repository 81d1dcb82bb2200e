/*
 * Provides GetTranslatedMessageUseCase through Dagger's Factory interface, turning one Provider of
 * BaseConversationsRepository into use case objects; create wraps a provider in a factory, get
 * resolves it, and newInstance constructs.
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
public final class GetTranslatedMessageUseCase_Factory implements Factory<GetTranslatedMessageUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetTranslatedMessageUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Every call builds a fresh GetTranslatedMessageUseCase; whether the repository inside is shared
  // across calls is up to how the provider was bound.
  @Override
  public GetTranslatedMessageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetTranslatedMessageUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetTranslatedMessageUseCase_Factory(conversationsRepositoryProvider);
  }

  public static GetTranslatedMessageUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetTranslatedMessageUseCase(conversationsRepository);
  }
}
