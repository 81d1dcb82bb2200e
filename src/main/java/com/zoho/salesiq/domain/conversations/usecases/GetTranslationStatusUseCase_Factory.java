/*
 * Creates GetTranslationStatusUseCase instances for Dagger by reading a
 * BaseConversationsRepository from the held provider in get() and passing it to newInstance;
 * create and the public constructor both just store that provider.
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
public final class GetTranslationStatusUseCase_Factory implements Factory<GetTranslationStatusUseCase> {
  // Final and set once in the constructor, so one factory keeps drawing from the same provider.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetTranslationStatusUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // No caching: two get() calls give two distinct use case objects.
  @Override
  public GetTranslationStatusUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetTranslationStatusUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetTranslationStatusUseCase_Factory(conversationsRepositoryProvider);
  }

  public static GetTranslationStatusUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetTranslationStatusUseCase(conversationsRepository);
  }
}
