/*
 * Builds LiveAdvanceViewModel from a GetLiveVisitorUseCase. get() pulls the use case from the
 * stored provider on every call and passes it to newInstance, so each get() returns a new view
 * model. create only wraps a provider, and newInstance takes an already resolved use case and
 * bypasses the provider.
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
public final class LiveAdvanceViewModel_Factory implements Factory<LiveAdvanceViewModel> {
  private final Provider<GetLiveVisitorUseCase> getLiveVisitorProvider;

  public LiveAdvanceViewModel_Factory(Provider<GetLiveVisitorUseCase> getLiveVisitorProvider) {
    this.getLiveVisitorProvider = getLiveVisitorProvider;
  }

  @Override
  public LiveAdvanceViewModel get() {
    return newInstance(getLiveVisitorProvider.get());
  }

  public static LiveAdvanceViewModel_Factory create(Provider<GetLiveVisitorUseCase> getLiveVisitorProvider) {
    return new LiveAdvanceViewModel_Factory(getLiveVisitorProvider);
  }

  public static LiveAdvanceViewModel newInstance(GetLiveVisitorUseCase getLiveVisitor) {
    return new LiveAdvanceViewModel(getLiveVisitor);
  }
}
