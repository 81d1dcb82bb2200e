/*
 * Creates GetIntegrationUseCase objects for Dagger: get() reads a BaseIntegrationsRepository from
 * the stored provider and hands it to newInstance, which calls the constructor. create returns a
 * factory wrapping a given provider.
 */
package com.zoho.salesiq.domain.integrations.usecases;

import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetIntegrationUseCase_Factory implements Factory<GetIntegrationUseCase> {
  // The provider defers repository lookup until a use case is actually requested.
  private final Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;

  public GetIntegrationUseCase_Factory(Provider<BaseIntegrationsRepository> integrationsRepositoryProvider) {
    this.integrationsRepositoryProvider = integrationsRepositoryProvider;
  }

  @Override
  public GetIntegrationUseCase get() {
    // A fresh use case per call; the factory keeps no instance between calls.
    return newInstance(integrationsRepositoryProvider.get());
  }

  public static GetIntegrationUseCase_Factory create(Provider<BaseIntegrationsRepository> integrationsRepositoryProvider) {
    return new GetIntegrationUseCase_Factory(integrationsRepositoryProvider);
  }

  public static GetIntegrationUseCase newInstance(BaseIntegrationsRepository integrationsRepository) {
    return new GetIntegrationUseCase(integrationsRepository);
  }
}
