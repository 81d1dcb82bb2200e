/*
 * Builds CreatePortalViewModel objects from three dependencies: a CreatePortalUseCase, a
 * GetTimeZoneUseCase and a Gson instance. get() pulls one value from each stored provider and
 * passes them to newInstance, which calls the view model constructor with them in that same order.
 */
package com.zoho.salesiq.presentation.portal.viewmodels;

import com.google.gson.Gson;
import com.zoho.salesiq.domain.portal.usecases.CreatePortalUseCase;
import com.zoho.salesiq.domain.portal.usecases.GetTimeZoneUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePortalViewModel_Factory implements Factory<CreatePortalViewModel> {
  /**
   * Providers are held instead of values, so each get() resolves all three dependencies again and
   * returns a new view model.
   */
  private final Provider<CreatePortalUseCase> createPortalUseCaseProvider;

  private final Provider<GetTimeZoneUseCase> getTimeZoneUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  public CreatePortalViewModel_Factory(
      Provider<CreatePortalUseCase> createPortalUseCaseProvider,
      Provider<GetTimeZoneUseCase> getTimeZoneUseCaseProvider, Provider<Gson> gsonProvider) {
    this.createPortalUseCaseProvider = createPortalUseCaseProvider;
    this.getTimeZoneUseCaseProvider = getTimeZoneUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CreatePortalViewModel get() {
    return newInstance(createPortalUseCaseProvider.get(), getTimeZoneUseCaseProvider.get(), gsonProvider.get());
  }

  public static CreatePortalViewModel_Factory create(
      Provider<CreatePortalUseCase> createPortalUseCaseProvider,
      Provider<GetTimeZoneUseCase> getTimeZoneUseCaseProvider, Provider<Gson> gsonProvider) {
    return new CreatePortalViewModel_Factory(createPortalUseCaseProvider, getTimeZoneUseCaseProvider, gsonProvider);
  }

  /**
   * Constructs the view model directly for callers that already hold the three dependencies and
   * need no providers.
   */
  public static CreatePortalViewModel newInstance(CreatePortalUseCase createPortalUseCase,
      GetTimeZoneUseCase getTimeZoneUseCase, Gson gson) {
    return new CreatePortalViewModel(createPortalUseCase, getTimeZoneUseCase, gson);
  }
}
