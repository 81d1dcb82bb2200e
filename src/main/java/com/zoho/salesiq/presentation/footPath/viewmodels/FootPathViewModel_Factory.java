/*
 * Creates a FootPathViewModel from two use cases, one that gets a live visitor and one that
 * updates it. Providers are stored at construction and resolved only in get(), get first and
 * update second. newInstance then calls the view model constructor with the two instances.
 */
package com.zoho.salesiq.presentation.footPath.viewmodels;

import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FootPathViewModel_Factory implements Factory<FootPathViewModel> {
  private final Provider<GetLiveVisitorUseCase> getVisitorUseCaseProvider;

  private final Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider;

  public FootPathViewModel_Factory(Provider<GetLiveVisitorUseCase> getVisitorUseCaseProvider,
      Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider) {
    this.getVisitorUseCaseProvider = getVisitorUseCaseProvider;
    this.updateLiveVisitorUseCaseProvider = updateLiveVisitorUseCaseProvider;
  }

  @Override
  public FootPathViewModel get() {
    // Each call asks both providers again, so the view model may get new or shared use cases,
    // depending on their bindings.
    return newInstance(getVisitorUseCaseProvider.get(), updateLiveVisitorUseCaseProvider.get());
  }

  public static FootPathViewModel_Factory create(
      Provider<GetLiveVisitorUseCase> getVisitorUseCaseProvider,
      Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider) {
    return new FootPathViewModel_Factory(getVisitorUseCaseProvider, updateLiveVisitorUseCaseProvider);
  }

  public static FootPathViewModel newInstance(GetLiveVisitorUseCase getVisitorUseCase,
      UpdateLiveVisitorUseCase updateLiveVisitorUseCase) {
    return new FootPathViewModel(getVisitorUseCase, updateLiveVisitorUseCase);
  }
}
