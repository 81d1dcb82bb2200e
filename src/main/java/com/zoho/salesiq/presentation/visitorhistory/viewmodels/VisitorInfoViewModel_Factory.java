/*
 * Dagger factory for VisitorInfoViewModel. get() resolves the stored repository provider on each
 * call and passes the result through newInstance to the constructor, so every call yields a new
 * instance.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VisitorInfoViewModel_Factory implements Factory<VisitorInfoViewModel> {
  private final Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider;

  public VisitorInfoViewModel_Factory(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
  }

  @Override
  public VisitorInfoViewModel get() {
    // The provider is read only at this point, not when the factory is created.
    return newInstance(visitorHistoryRepositoryProvider.get());
  }

  public static VisitorInfoViewModel_Factory create(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider) {
    return new VisitorInfoViewModel_Factory(visitorHistoryRepositoryProvider);
  }

  // The repository is passed to the constructor exactly as given.
  public static VisitorInfoViewModel newInstance(VisitorHistoryRepository visitorHistoryRepository) {
    return new VisitorInfoViewModel(visitorHistoryRepository);
  }
}
