/*
 * Supplies GetUploadJobUseCase to Dagger: get() pulls a BaseMessageRepository from the provider
 * and passes it to newInstance, which runs the constructor; create wraps a provider in a new
 * factory.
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
public final class GetUploadJobUseCase_Factory implements Factory<GetUploadJobUseCase> {
  // Repository resolution is deferred until get() is called.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public GetUploadJobUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetUploadJobUseCase get() {
    // Repeated calls build distinct GetUploadJobUseCase objects.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetUploadJobUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new GetUploadJobUseCase_Factory(messageRepositoryProvider);
  }

  public static GetUploadJobUseCase newInstance(BaseMessageRepository messageRepository) {
    return new GetUploadJobUseCase(messageRepository);
  }
}
