/*
 * Builds a VisitorHistoryViewModel from the one VisitorHistoryRepository that its provider yields.
 * create() keeps that provider, and every get() resolves it and calls newInstance.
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
public final class VisitorHistoryViewModel_Factory implements Factory<VisitorHistoryViewModel> {
  private final Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider;

  public VisitorHistoryViewModel_Factory(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
  }

  @Override
  public VisitorHistoryViewModel get() {
    // Nothing is memoised here, so a second get() builds a second view model.
    return newInstance(visitorHistoryRepositoryProvider.get());
  }

  public static VisitorHistoryViewModel_Factory create(Provider<VisitorHistoryRepository> visitorHistoryRepositoryProvider) {
    return new VisitorHistoryViewModel_Factory(visitorHistoryRepositoryProvider);
  }

  // Plain constructor call, with the repository used exactly as given.
  public static VisitorHistoryViewModel newInstance(VisitorHistoryRepository visitorHistoryRepository) {
    return new VisitorHistoryViewModel(visitorHistoryRepository);
  }
}
