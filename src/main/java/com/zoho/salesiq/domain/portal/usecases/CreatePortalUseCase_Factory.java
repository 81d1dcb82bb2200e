/*
 * Builds CreatePortalUseCase objects for Dagger. get() fetches a BasePortalRepository from the
 * stored provider and hands it to newInstance, which calls the use case constructor. create wraps
 * a provider.
 */
package com.zoho.salesiq.domain.portal.usecases;

import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreatePortalUseCase_Factory implements Factory<CreatePortalUseCase> {
  private final Provider<BasePortalRepository> portalRepositoryProvider;

  public CreatePortalUseCase_Factory(Provider<BasePortalRepository> portalRepositoryProvider) {
    this.portalRepositoryProvider = portalRepositoryProvider;
  }

  @Override
  public CreatePortalUseCase get() {
    // Constructs a fresh CreatePortalUseCase per call, with the repository read from the provider
    // right now.
    return newInstance(portalRepositoryProvider.get());
  }

  public static CreatePortalUseCase_Factory create(Provider<BasePortalRepository> portalRepositoryProvider) {
    return new CreatePortalUseCase_Factory(portalRepositoryProvider);
  }

  public static CreatePortalUseCase newInstance(BasePortalRepository portalRepository) {
    return new CreatePortalUseCase(portalRepository);
  }
}
