/*
 * Creates a LiveCrmInfoViewModel from one use case that gets a live visitor. The constructor or
 * create keeps the provider, each get() resolves it, and newInstance passes the instance to the
 * view model constructor.
 */
package com.zoho.salesiq.presentation.livecrminfo.viewmodels;

import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveCrmInfoViewModel_Factory implements Factory<LiveCrmInfoViewModel> {
  private final Provider<GetLiveVisitorUseCase> getVisitorUseCaseProvider;

  public LiveCrmInfoViewModel_Factory(Provider<GetLiveVisitorUseCase> getVisitorUseCaseProvider) {
    this.getVisitorUseCaseProvider = getVisitorUseCaseProvider;
  }

  @Override
  public LiveCrmInfoViewModel get() {
    // A new view model is built on every call.
    return newInstance(getVisitorUseCaseProvider.get());
  }

  public static LiveCrmInfoViewModel_Factory create(
      Provider<GetLiveVisitorUseCase> getVisitorUseCaseProvider) {
    return new LiveCrmInfoViewModel_Factory(getVisitorUseCaseProvider);
  }

  public static LiveCrmInfoViewModel newInstance(GetLiveVisitorUseCase getVisitorUseCase) {
    return new LiveCrmInfoViewModel(getVisitorUseCase);
  }
}
