/*
 * Builds CannedRepliesViewModel instances from a Provider of GetCannedRepliesUseCase. get resolves
 * the use case through the provider and passes it to newInstance, which holds the only constructor
 * call. create wraps a provider into a factory.
 */
package com.zoho.salesiq.presentation.resources.viewmodels;

import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CannedRepliesViewModel_Factory implements Factory<CannedRepliesViewModel> {
  private final Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

  public CannedRepliesViewModel_Factory(
      Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider) {
    this.getCannedRepliesUseCaseProvider = getCannedRepliesUseCaseProvider;
  }

  @Override
  public CannedRepliesViewModel get() {
    // Nothing is cached: each call produces a new view model around whatever use case the provider
    // returns at that moment.
    return newInstance(getCannedRepliesUseCaseProvider.get());
  }

  public static CannedRepliesViewModel_Factory create(
      Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider) {
    return new CannedRepliesViewModel_Factory(getCannedRepliesUseCaseProvider);
  }

  public static CannedRepliesViewModel newInstance(
      GetCannedRepliesUseCase getCannedRepliesUseCase) {
    return new CannedRepliesViewModel(getCannedRepliesUseCase);
  }
}
