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
public final class VisitorInfoViewModel_Factory implements Factory<VisitorInfoViewModel> {
  private final Provider<PortalDataSource2> visitorHistoryRepositoryProvider;

  public VisitorInfoViewModel_Factory(Provider<PortalDataSource2> visitorHistoryRepositoryProvider) {
    this.visitorHistoryRepositoryProvider = visitorHistoryRepositoryProvider;
  }

  @Override
  public VisitorInfoViewModel get() {
    return newInstance(visitorHistoryRepositoryProvider.get());
  }

  public static VisitorInfoViewModel_Factory create(Provider<PortalDataSource2> visitorHistoryRepositoryProvider) {
    return new VisitorInfoViewModel_Factory(visitorHistoryRepositoryProvider);
  }

  public static VisitorInfoViewModel newInstance(PortalDataSource2 visitorHistoryRepository) {
    return new VisitorInfoViewModel(visitorHistoryRepository);
  }
}
