/*
 * Provides GetCannedRepliesUseCase objects to Dagger. get() fetches a BaseResourcesRepository from
 * the stored provider and passes it to newInstance, which calls the use case constructor. create
 * builds a factory from a provider without calling it.
 */
package com.zoho.salesiq.domain.resources.usecases;

import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetCannedRepliesUseCase_Factory implements Factory<GetCannedRepliesUseCase> {
  private final Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  public GetCannedRepliesUseCase_Factory(Provider<BaseResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetCannedRepliesUseCase get() {
    // Each call yields a newly built use case; the resources repository is looked up at this
    // point, not when the factory is created.
    return newInstance(resourcesRepositoryProvider.get());
  }

  public static GetCannedRepliesUseCase_Factory create(Provider<BaseResourcesRepository> resourcesRepositoryProvider) {
    return new GetCannedRepliesUseCase_Factory(resourcesRepositoryProvider);
  }

  public static GetCannedRepliesUseCase newInstance(BaseResourcesRepository resourcesRepository) {
    return new GetCannedRepliesUseCase(resourcesRepository);
  }
}
