package com.zoho.salesiq.presentation.livevisitor.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.LiveVisitorUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveVisitorsInfoViewModel_Factory implements Factory<LiveVisitorsInfoViewModel> {
  private final Provider<LiveVisitorUseCase> getLiveVisitorProvider;

  public LiveVisitorsInfoViewModel_Factory(Provider<LiveVisitorUseCase> getLiveVisitorProvider) {
    this.getLiveVisitorProvider = getLiveVisitorProvider;
  }

  @Override
  public LiveVisitorsInfoViewModel get() {
    return newInstance(getLiveVisitorProvider.get());
  }

  public static LiveVisitorsInfoViewModel_Factory create(Provider<LiveVisitorUseCase> getLiveVisitorProvider) {
    return new LiveVisitorsInfoViewModel_Factory(getLiveVisitorProvider);
  }

  public static LiveVisitorsInfoViewModel newInstance(LiveVisitorUseCase getLiveVisitor) {
    return new LiveVisitorsInfoViewModel(getLiveVisitor);
  }
}
