/*
 * Supplies GetTimeZoneUseCase objects to Dagger. get() obtains a BasePortalRepository from the
 * stored provider and passes it to newInstance, which constructs the use case. create wraps a
 * provider.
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
public final class GetTimeZoneUseCase_Factory implements Factory<GetTimeZoneUseCase> {
  private final Provider<BasePortalRepository> portalRepositoryProvider;

  public GetTimeZoneUseCase_Factory(Provider<BasePortalRepository> portalRepositoryProvider) {
    this.portalRepositoryProvider = portalRepositoryProvider;
  }

  @Override
  public GetTimeZoneUseCase get() {
    // Nothing is cached here, so every call runs the constructor again with the provider's current
    // repository.
    return newInstance(portalRepositoryProvider.get());
  }

  public static GetTimeZoneUseCase_Factory create(Provider<BasePortalRepository> portalRepositoryProvider) {
    return new GetTimeZoneUseCase_Factory(portalRepositoryProvider);
  }

  public static GetTimeZoneUseCase newInstance(BasePortalRepository portalRepository) {
    return new GetTimeZoneUseCase(portalRepository);
  }
}
