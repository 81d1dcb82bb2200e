/*
 * Produces GetLiveVisitorsTrackingUseCase objects for Dagger. get() asks the stored provider for a
 * BaseLiveVisitorRepository and delegates construction to newInstance, which callers can also use
 * directly with a repository they already hold.
 */
package com.zoho.salesiq.domain.livevisitors.usecase;

import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetLiveVisitorsTrackingUseCase_Factory implements Factory<GetLiveVisitorsTrackingUseCase> {
  // Keeps the provider, not a repository, so lookup happens only when get() runs.
  private final Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  public GetLiveVisitorsTrackingUseCase_Factory(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    this.liveVisitorsRepositoryProvider = liveVisitorsRepositoryProvider;
  }

  @Override
  public GetLiveVisitorsTrackingUseCase get() {
    // A new tracking use case is constructed on every call to get().
    return newInstance(liveVisitorsRepositoryProvider.get());
  }

  public static GetLiveVisitorsTrackingUseCase_Factory create(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    return new GetLiveVisitorsTrackingUseCase_Factory(liveVisitorsRepositoryProvider);
  }

  public static GetLiveVisitorsTrackingUseCase newInstance(BaseLiveVisitorRepository liveVisitorsRepository) {
    return new GetLiveVisitorsTrackingUseCase(liveVisitorsRepository);
  }
}
