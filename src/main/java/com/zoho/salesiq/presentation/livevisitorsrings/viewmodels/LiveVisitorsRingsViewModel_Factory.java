/*
 * Builds LiveVisitorsRingsViewModel objects for Dagger from two use case providers held in final
 * fields. Storing the providers resolves nothing. Each get() pulls one value from each provider
 * and passes them to newInstance, which calls the view model constructor with the same two
 * arguments in the same order.
 */
package com.zoho.salesiq.presentation.livevisitorsrings.viewmodels;

import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveVisitorsRingsViewModel_Factory implements Factory<LiveVisitorsRingsViewModel> {
  private final Provider<GetLiveVisitorsTrackingUseCase> getLiveVisitorsTrackingProvider;

  private final Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider;

  public LiveVisitorsRingsViewModel_Factory(
      Provider<GetLiveVisitorsTrackingUseCase> getLiveVisitorsTrackingProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider) {
    this.getLiveVisitorsTrackingProvider = getLiveVisitorsTrackingProvider;
    this.getLiveVisitorsCountUseCaseProvider = getLiveVisitorsCountUseCaseProvider;
  }

  @Override
  public LiveVisitorsRingsViewModel get() {
    // The tracking use case is resolved first and the count use case second. A new view model is
    // returned on every call.
    return newInstance(getLiveVisitorsTrackingProvider.get(), getLiveVisitorsCountUseCaseProvider.get());
  }

  public static LiveVisitorsRingsViewModel_Factory create(
      Provider<GetLiveVisitorsTrackingUseCase> getLiveVisitorsTrackingProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider) {
    return new LiveVisitorsRingsViewModel_Factory(getLiveVisitorsTrackingProvider, getLiveVisitorsCountUseCaseProvider);
  }

  /**
   * The arguments go straight to the constructor without checks, and their order must match the
   * view model's parameters.
   */
  public static LiveVisitorsRingsViewModel newInstance(
      GetLiveVisitorsTrackingUseCase getLiveVisitorsTracking,
      GetLiveVisitorsCountUseCase getLiveVisitorsCountUseCase) {
    return new LiveVisitorsRingsViewModel(getLiveVisitorsTracking, getLiveVisitorsCountUseCase);
  }
}
