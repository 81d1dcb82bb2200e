/*
 * Gives Dagger a factory for SyncFaqsUseCase; get() obtains the FAQs repository from its provider
 * and passes it to newInstance, the single place the use case is constructed, while create builds
 * the factory.
 */
package com.zoho.salesiq.domain.faqs.usecase;

import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncFaqsUseCase_Factory implements Factory<SyncFaqsUseCase> {
  private final Provider<BaseFaqsRepository> faqsRepositoryProvider;

  public SyncFaqsUseCase_Factory(Provider<BaseFaqsRepository> faqsRepositoryProvider) {
    this.faqsRepositoryProvider = faqsRepositoryProvider;
  }

  @Override
  public SyncFaqsUseCase get() {
    // Each invocation creates a new SyncFaqsUseCase around the provider's current repository.
    return newInstance(faqsRepositoryProvider.get());
  }

  public static SyncFaqsUseCase_Factory create(Provider<BaseFaqsRepository> faqsRepositoryProvider) {
    return new SyncFaqsUseCase_Factory(faqsRepositoryProvider);
  }

  public static SyncFaqsUseCase newInstance(BaseFaqsRepository faqsRepository) {
    return new SyncFaqsUseCase(faqsRepository);
  }
}
