/*
 * Supplies GetLiveVisitorsCountUseCase to Dagger by resolving the live visitor repository through
 * a provider in get() and constructing the use case in newInstance; create wraps a provider in a
 * new factory.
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
public final class GetLiveVisitorsCountUseCase_Factory implements Factory<GetLiveVisitorsCountUseCase> {
  // The provider is queried lazily, once per get() call.
  private final Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  public GetLiveVisitorsCountUseCase_Factory(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    this.liveVisitorsRepositoryProvider = liveVisitorsRepositoryProvider;
  }

  @Override
  public GetLiveVisitorsCountUseCase get() {
    // Nothing is cached; repeated calls return distinct use case instances built around whatever
    // the provider supplies.
    return newInstance(liveVisitorsRepositoryProvider.get());
  }

  public static GetLiveVisitorsCountUseCase_Factory create(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    return new GetLiveVisitorsCountUseCase_Factory(liveVisitorsRepositoryProvider);
  }

  public static GetLiveVisitorsCountUseCase newInstance(BaseLiveVisitorRepository liveVisitorsRepository) {
    return new GetLiveVisitorsCountUseCase(liveVisitorsRepository);
  }
}
