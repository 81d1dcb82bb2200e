/*
 * Constructs GetFaqsUseCase for Dagger: the provider held in the field is asked for a
 * BaseFaqsRepository at each get(), and newInstance feeds it into the use case's constructor.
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
public final class GetFaqsUseCase_Factory implements Factory<GetFaqsUseCase> {
  private final Provider<BaseFaqsRepository> faqsRepositoryProvider;

  public GetFaqsUseCase_Factory(Provider<BaseFaqsRepository> faqsRepositoryProvider) {
    this.faqsRepositoryProvider = faqsRepositoryProvider;
  }

  @Override
  public GetFaqsUseCase get() {
    // No caching here; repeated calls build separate use case objects.
    return newInstance(faqsRepositoryProvider.get());
  }

  public static GetFaqsUseCase_Factory create(Provider<BaseFaqsRepository> faqsRepositoryProvider) {
    return new GetFaqsUseCase_Factory(faqsRepositoryProvider);
  }

  public static GetFaqsUseCase newInstance(BaseFaqsRepository faqsRepository) {
    return new GetFaqsUseCase(faqsRepository);
  }
}
