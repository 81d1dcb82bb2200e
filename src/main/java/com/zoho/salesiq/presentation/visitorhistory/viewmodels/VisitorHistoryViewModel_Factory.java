package com.zoho.salesiq.presentation.visitorhistory.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.PortalDataSource2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VisitorHistoryViewModel_Factory implements Factory<VisitorHistoryViewModel> {
  private final Provider<PortalDataSource2> visitorHistoryRepositoryProvider;

  public VisitorHistoryViewModel_Factory(Provider<PortalDataSource2> visitorHistoryRepositoryProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
  }

  @Override
  public VisitorHistoryViewModel get() {
    return newInstance(visitorHistoryRepositoryProvider.get());
  }

  public static VisitorHistoryViewModel_Factory create(Provider<PortalDataSource2> visitorHistoryRepositoryProvider) {
    return new VisitorHistoryViewModel_Factory(visitorHistoryRepositoryProvider);
  }

  public static VisitorHistoryViewModel newInstance(PortalDataSource2 visitorHistoryRepository) {
    return new VisitorHistoryViewModel(visitorHistoryRepository);
  }
}
