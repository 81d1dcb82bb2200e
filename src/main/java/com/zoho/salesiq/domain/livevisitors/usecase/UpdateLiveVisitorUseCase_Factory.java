/*
 * Builds UpdateLiveVisitorUseCase for Dagger: get() pulls the live visitor repository from the
 * provider and passes it through newInstance to the constructor. create is the static way to wrap
 * a provider in this factory.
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
public final class UpdateLiveVisitorUseCase_Factory implements Factory<UpdateLiveVisitorUseCase> {
  // Defers repository resolution until a use case is requested.
  private final Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  public UpdateLiveVisitorUseCase_Factory(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    this.liveVisitorsRepositoryProvider = liveVisitorsRepositoryProvider;
  }

  @Override
  public UpdateLiveVisitorUseCase get() {
    // Repeated calls create distinct UpdateLiveVisitorUseCase objects around the provider's
    // repository.
    return newInstance(liveVisitorsRepositoryProvider.get());
  }

  public static UpdateLiveVisitorUseCase_Factory create(Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider) {
    return new UpdateLiveVisitorUseCase_Factory(liveVisitorsRepositoryProvider);
  }

  public static UpdateLiveVisitorUseCase newInstance(BaseLiveVisitorRepository liveVisitorsRepository) {
    return new UpdateLiveVisitorUseCase(liveVisitorsRepository);
  }
}
