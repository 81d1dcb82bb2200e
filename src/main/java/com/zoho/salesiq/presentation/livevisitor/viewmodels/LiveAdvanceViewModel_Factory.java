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
public final class LiveAdvanceViewModel_Factory implements Factory<LiveAdvanceViewModel> {
  private final Provider<LiveVisitorUseCase> getLiveVisitorProvider;

  public LiveAdvanceViewModel_Factory(Provider<LiveVisitorUseCase> getLiveVisitorProvider) {
    this.getLiveVisitorProvider = getLiveVisitorProvider;
  }

  @Override
  public LiveAdvanceViewModel get() {
    return newInstance(getLiveVisitorProvider.get());
  }

  public static LiveAdvanceViewModel_Factory create(Provider<LiveVisitorUseCase> getLiveVisitorProvider) {
    return new LiveAdvanceViewModel_Factory(getLiveVisitorProvider);
  }

  public static LiveAdvanceViewModel newInstance(LiveVisitorUseCase getLiveVisitor) {
    return new LiveAdvanceViewModel(getLiveVisitor);
  }
}
