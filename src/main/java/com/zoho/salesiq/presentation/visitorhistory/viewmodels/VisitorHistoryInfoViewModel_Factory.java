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
public final class VisitorHistoryInfoViewModel_Factory implements Factory<VisitorHistoryInfoViewModel> {
  private final Provider<PortalDataSource2> visitorHistoryRepositoryProvider;

  public VisitorHistoryInfoViewModel_Factory(Provider<PortalDataSource2> visitorHistoryRepositoryProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
  }

  @Override
  public VisitorHistoryInfoViewModel get() {
    return newInstance(visitorHistoryRepositoryProvider.get());
  }

  public static VisitorHistoryInfoViewModel_Factory create(Provider<PortalDataSource2> visitorHistoryRepositoryProvider) {
    return new VisitorHistoryInfoViewModel_Factory(visitorHistoryRepositoryProvider);
  }

  public static VisitorHistoryInfoViewModel newInstance(PortalDataSource2 visitorHistoryRepository) {
    return new VisitorHistoryInfoViewModel(visitorHistoryRepository);
  }
}
