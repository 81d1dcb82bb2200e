/*
 * Builds GetLiveVisitorUseCase for Dagger: get() pulls a BaseLiveVisitorRepository from the
 * provider field and passes it to newInstance, which runs the constructor. create is the static
 * constructor for the factory itself.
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
public final class GetLiveVisitorUseCase_Factory implements Factory<GetLiveVisitorUseCase> {
  // Stored unresolved so the repository is fetched at each get() instead of once.
  private final Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  public GetLiveVisitorUseCase_Factory(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    this.liveVisitorsRepositoryProvider = liveVisitorsRepositoryProvider;
  }

  @Override
  public GetLiveVisitorUseCase get() {
    // Each call yields a new GetLiveVisitorUseCase.
    return newInstance(liveVisitorsRepositoryProvider.get());
  }

  public static GetLiveVisitorUseCase_Factory create(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    return new GetLiveVisitorUseCase_Factory(liveVisitorsRepositoryProvider);
  }

  public static GetLiveVisitorUseCase newInstance(BaseLiveVisitorRepository liveVisitorsRepository) {
    return new GetLiveVisitorUseCase(liveVisitorsRepository);
  }
}
