/*
 * Makes RemoveUploadJobUseCase instances available to Dagger. get() obtains a
 * BaseMessageRepository from the stored provider and passes it to newInstance, which calls the use
 * case constructor. create builds a factory from a provider.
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
public final class RemoveUploadJobUseCase_Factory implements Factory<RemoveUploadJobUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public RemoveUploadJobUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public RemoveUploadJobUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  // Static entry point equivalent to the constructor; it only stores the provider and does not
  // call it yet.
  public static RemoveUploadJobUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new RemoveUploadJobUseCase_Factory(messageRepositoryProvider);
  }

  public static RemoveUploadJobUseCase newInstance(BaseMessageRepository messageRepository) {
    return new RemoveUploadJobUseCase(messageRepository);
  }
}
