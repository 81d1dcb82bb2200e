/*
 * Provides TranslateMessagesUseCase objects to Dagger. get() fetches a BaseMessageRepository from
 * the stored provider and passes it on to newInstance for construction, and create builds the
 * factory itself.
 */
package com.zoho.salesiq.domain.messages.usecase;

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TranslateMessagesUseCase_Factory implements Factory<TranslateMessagesUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public TranslateMessagesUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public TranslateMessagesUseCase get() {
    // The provider is called each time this runs, and a new TranslateMessagesUseCase is
    // constructed around whatever repository it returns.
    return newInstance(messageRepositoryProvider.get());
  }

  public static TranslateMessagesUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new TranslateMessagesUseCase_Factory(messageRepositoryProvider);
  }

  public static TranslateMessagesUseCase newInstance(BaseMessageRepository messageRepository) {
    return new TranslateMessagesUseCase(messageRepository);
  }
}
