/*
 * Gives Dagger GetTrackingFilterTitlesUseCase objects. get() obtains a BaseLiveVisitorRepository
 * from the stored provider and hands it to newInstance, which invokes the use case's constructor;
 * create returns a factory bound to a given provider.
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
public final class GetTrackingFilterTitlesUseCase_Factory implements Factory<GetTrackingFilterTitlesUseCase> {
  // Held as a provider so each get() looks the repository up afresh.
  private final Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  public GetTrackingFilterTitlesUseCase_Factory(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    this.liveVisitorsRepositoryProvider = liveVisitorsRepositoryProvider;
  }

  @Override
  public GetTrackingFilterTitlesUseCase get() {
    // A new use case is built per call; this factory caches nothing itself.
    return newInstance(liveVisitorsRepositoryProvider.get());
  }

  public static GetTrackingFilterTitlesUseCase_Factory create(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    return new GetTrackingFilterTitlesUseCase_Factory(liveVisitorsRepositoryProvider);
  }

  public static GetTrackingFilterTitlesUseCase newInstance(BaseLiveVisitorRepository liveVisitorsRepository) {
    return new GetTrackingFilterTitlesUseCase(liveVisitorsRepository);
  }
}
