/*
 * Dagger factory whose single dependency is VisitorHistoryRepository. get() resolves the
 * repository provider and hands the result to newInstance, which calls the
 * VisitorHistoryInfoViewModel constructor.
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
public final class VisitorHistoryInfoViewModel_Factory implements Factory<VisitorHistoryInfoViewModel> {
  private final Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider;

  public VisitorHistoryInfoViewModel_Factory(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
  }

  @Override
  public VisitorHistoryInfoViewModel get() {
    // The factory keeps no instance, so each get() call returns a separate
    // VisitorHistoryInfoViewModel.
    return newInstance(visitorHistoryRepositoryProvider.get());
  }

  public static VisitorHistoryInfoViewModel_Factory create(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider) {
    return new VisitorHistoryInfoViewModel_Factory(visitorHistoryRepositoryProvider);
  }

  // Callers that already hold a repository can call this directly and skip the provider.
  public static VisitorHistoryInfoViewModel newInstance(VisitorHistoryRepository visitorHistoryRepository) {
    return new VisitorHistoryInfoViewModel(visitorHistoryRepository);
  }
}
