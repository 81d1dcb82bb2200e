/*
 * Supplies GetFaqUseCase to Dagger by taking a BaseFaqsRepository from the stored provider in
 * get() and passing it to the use case constructor through newInstance; create wraps a provider in
 * a new factory.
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
public final class GetFaqUseCase_Factory implements Factory<GetFaqUseCase> {
  private final Provider<BaseFaqsRepository> faqsRepositoryProvider;

  public GetFaqUseCase_Factory(Provider<BaseFaqsRepository> faqsRepositoryProvider) {
    this.faqsRepositoryProvider = faqsRepositoryProvider;
  }

  @Override
  public GetFaqUseCase get() {
    // Resolves the repository at call time, so each get() yields a new GetFaqUseCase.
    return newInstance(faqsRepositoryProvider.get());
  }

  public static GetFaqUseCase_Factory create(Provider<BaseFaqsRepository> faqsRepositoryProvider) {
    return new GetFaqUseCase_Factory(faqsRepositoryProvider);
  }

  public static GetFaqUseCase newInstance(BaseFaqsRepository faqsRepository) {
    return new GetFaqUseCase(faqsRepository);
  }
}
