/*
 * Creates LiveVisitorsInfoViewModel instances for the component. The provider is read only inside
 * get(), not in the constructor, so building this factory does not resolve the use case yet. Each
 * get() resolves it and constructs a fresh view model through newInstance.
 */
package com.zoho.salesiq.presentation.livevisitor.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveVisitorsInfoViewModel_Factory implements Factory<LiveVisitorsInfoViewModel> {
  private final Provider<GetLiveVisitorUseCase> getLiveVisitorProvider;

  public LiveVisitorsInfoViewModel_Factory(Provider<GetLiveVisitorUseCase> getLiveVisitorProvider) {
    this.getLiveVisitorProvider = getLiveVisitorProvider;
  }

  @Override
  public LiveVisitorsInfoViewModel get() {
    return newInstance(getLiveVisitorProvider.get());
  }

  public static LiveVisitorsInfoViewModel_Factory create(Provider<GetLiveVisitorUseCase> getLiveVisitorProvider) {
    return new LiveVisitorsInfoViewModel_Factory(getLiveVisitorProvider);
  }

  // A caller that already holds a use case can build the view model here without any provider.
  public static LiveVisitorsInfoViewModel newInstance(GetLiveVisitorUseCase getLiveVisitor) {
    return new LiveVisitorsInfoViewModel(getLiveVisitor);
  }
}
