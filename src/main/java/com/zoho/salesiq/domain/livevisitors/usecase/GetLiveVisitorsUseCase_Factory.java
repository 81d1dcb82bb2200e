/*
 * Creates GetLiveVisitorsUseCase for Dagger: get() resolves the live visitor repository from its
 * provider and passes it to newInstance, which calls the use case constructor; create builds the
 * factory from a provider.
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
public final class GetLiveVisitorsUseCase_Factory implements Factory<GetLiveVisitorsUseCase> {
  // Repository lookup is deferred to get() through this provider.
  private final Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  public GetLiveVisitorsUseCase_Factory(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    this.liveVisitorsRepositoryProvider = liveVisitorsRepositoryProvider;
  }

  @Override
  public GetLiveVisitorsUseCase get() {
    // Each call produces a separate GetLiveVisitorsUseCase instance.
    return newInstance(liveVisitorsRepositoryProvider.get());
  }

  public static GetLiveVisitorsUseCase_Factory create(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    return new GetLiveVisitorsUseCase_Factory(liveVisitorsRepositoryProvider);
  }

  public static GetLiveVisitorsUseCase newInstance(BaseLiveVisitorRepository liveVisitorsRepository) {
    return new GetLiveVisitorsUseCase(liveVisitorsRepository);
  }
}
