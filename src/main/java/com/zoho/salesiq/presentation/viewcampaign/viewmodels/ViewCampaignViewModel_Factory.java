/*
 * Supplies ViewCampaignViewModel objects built around a GetArticleUseCase taken from a Provider.
 * get pulls the use case and hands it to newInstance, the single place the constructor is called.
 * create builds the factory from a provider.
 */
package com.zoho.salesiq.presentation.viewcampaign.viewmodels;

import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCampaignViewModel_Factory implements Factory<ViewCampaignViewModel> {
  private final Provider<GetArticleUseCase> getArticleProvider;

  public ViewCampaignViewModel_Factory(Provider<GetArticleUseCase> getArticleProvider) {
    this.getArticleProvider = getArticleProvider;
  }

  @Override
  public ViewCampaignViewModel get() {
    // Each get yields a new view model, with a use case fetched on that call.
    return newInstance(getArticleProvider.get());
  }

  public static ViewCampaignViewModel_Factory create(
      Provider<GetArticleUseCase> getArticleProvider) {
    return new ViewCampaignViewModel_Factory(getArticleProvider);
  }

  public static ViewCampaignViewModel newInstance(GetArticleUseCase getArticle) {
    return new ViewCampaignViewModel(getArticle);
  }
}
