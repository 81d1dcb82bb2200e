/*
 * Builds LiveVisitorsListViewModel objects for Dagger from three providers of use cases. create
 * and the constructor only store the providers. Each get() then asks every provider for a value
 * and passes the results to newInstance, which calls the view model constructor. Code that already
 * holds the three use cases can call newInstance directly and skip the providers.
 */
package com.zoho.salesiq.presentation.livevisitorslist.viewmodels;

import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveVisitorsListViewModel_Factory implements Factory<LiveVisitorsListViewModel> {
  private final Provider<GetLiveVisitorsUseCase> getLiveVisitorsProvider;

  private final Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider;

  private final Provider<GetTrackingFilterTitlesUseCase> getTrackingFilterTitlesProvider;

  public LiveVisitorsListViewModel_Factory(
      Provider<GetLiveVisitorsUseCase> getLiveVisitorsProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider,
      Provider<GetTrackingFilterTitlesUseCase> getTrackingFilterTitlesProvider) {
    this.getLiveVisitorsProvider = getLiveVisitorsProvider;
    this.getLiveVisitorsCountProvider = getLiveVisitorsCountProvider;
    this.getTrackingFilterTitlesProvider = getTrackingFilterTitlesProvider;
  }

  @Override
  public LiveVisitorsListViewModel get() {
    // The providers are asked in constructor order on every call, so each get() returns a new view
    // model. Whether the use cases inside are shared between those view models depends only on how
    // each provider is scoped.
    return newInstance(getLiveVisitorsProvider.get(), getLiveVisitorsCountProvider.get(), getTrackingFilterTitlesProvider.get());
  }

  public static LiveVisitorsListViewModel_Factory create(
      Provider<GetLiveVisitorsUseCase> getLiveVisitorsProvider,
      Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider,
      Provider<GetTrackingFilterTitlesUseCase> getTrackingFilterTitlesProvider) {
    return new LiveVisitorsListViewModel_Factory(getLiveVisitorsProvider, getLiveVisitorsCountProvider, getTrackingFilterTitlesProvider);
  }

  /**
   * The arguments are positional and go to the constructor unchanged, without null checks. Their
   * order must stay the same as the view model's parameters.
   */
  public static LiveVisitorsListViewModel newInstance(
      GetLiveVisitorsUseCase getLiveVisitors,
      GetLiveVisitorsCountUseCase getLiveVisitorsCount,
      GetTrackingFilterTitlesUseCase getTrackingFilterTitles) {
    return new LiveVisitorsListViewModel(getLiveVisitors, getLiveVisitorsCount, getTrackingFilterTitles);
  }
}
