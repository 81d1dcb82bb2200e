/*
 * Builds an ArticlesAndFaqsViewModel from seven use cases, each held behind its own Provider. The
 * constructor and create only store the providers. Each get call resolves all seven and passes
 * them positionally to newInstance, which calls the view model constructor. Code that already
 * holds resolved use cases can call newInstance directly and skip the providers.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.viewmodel;

import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase;
import com.zoho.salesiq.domain.articles.usecase.GetArticlesUseCase;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqUseCase;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqsUseCase;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlesAndFaqsViewModel_Factory implements Factory<ArticlesAndFaqsViewModel> {
  private final Provider<SyncArticlesUseCase> syncArticlesProvider;

  private final Provider<GetArticlesUseCase> getArticlesProvider;

  private final Provider<GetArticleUseCase> getArticleProvider;

  private final Provider<SyncFaqsUseCase> syncFaqsProvider;

  private final Provider<GetFaqsUseCase> getFaqsProvider;

  private final Provider<GetFaqUseCase> getFaqProvider;

  private final Provider<InsertAndSendMessageUseCase> insertAndSendMessageProvider;

  /**
   * No provider is called here, so building the factory never forces a use case to be created;
   * resolution waits until get.
   */
  public ArticlesAndFaqsViewModel_Factory(
      Provider<SyncArticlesUseCase> syncArticlesProvider,
      Provider<GetArticlesUseCase> getArticlesProvider,
      Provider<GetArticleUseCase> getArticleProvider,
      Provider<SyncFaqsUseCase> syncFaqsProvider,
      Provider<GetFaqsUseCase> getFaqsProvider,
      Provider<GetFaqUseCase> getFaqProvider,
      Provider<InsertAndSendMessageUseCase> insertAndSendMessageProvider) {
    this.syncArticlesProvider = syncArticlesProvider;
    this.getArticlesProvider = getArticlesProvider;
    this.getArticleProvider = getArticleProvider;
    this.syncFaqsProvider = syncFaqsProvider;
    this.getFaqsProvider = getFaqsProvider;
    this.getFaqProvider = getFaqProvider;
    this.insertAndSendMessageProvider = insertAndSendMessageProvider;
  }

  @Override
  public ArticlesAndFaqsViewModel get() {
    // Every provider is asked again on each call, so whether two view models share a use case
    // instance depends only on how each provider is scoped; the argument order must match the
    // newInstance parameter order.
    return newInstance(syncArticlesProvider.get(), getArticlesProvider.get(), getArticleProvider.get(), syncFaqsProvider.get(), getFaqsProvider.get(), getFaqProvider.get(), insertAndSendMessageProvider.get());
  }

  /**
   * Static twin of the constructor, with the same seven providers in the same order; the two must
   * stay in step.
   */
  public static ArticlesAndFaqsViewModel_Factory create(
      Provider<SyncArticlesUseCase> syncArticlesProvider,
      Provider<GetArticlesUseCase> getArticlesProvider,
      Provider<GetArticleUseCase> getArticleProvider,
      Provider<SyncFaqsUseCase> syncFaqsProvider,
      Provider<GetFaqsUseCase> getFaqsProvider,
      Provider<GetFaqUseCase> getFaqProvider,
      Provider<InsertAndSendMessageUseCase> insertAndSendMessageProvider) {
    return new ArticlesAndFaqsViewModel_Factory(syncArticlesProvider, getArticlesProvider, getArticleProvider, syncFaqsProvider, getFaqsProvider, getFaqProvider, insertAndSendMessageProvider);
  }

  /**
   * Takes already resolved use cases and passes them through in order, so swapping two parameters
   * of the same type in the view model constructor would not be caught here.
   */
  public static ArticlesAndFaqsViewModel newInstance(SyncArticlesUseCase syncArticles,
      GetArticlesUseCase getArticles, GetArticleUseCase getArticle, SyncFaqsUseCase syncFaqs,
      GetFaqsUseCase getFaqs, GetFaqUseCase getFaq,
      InsertAndSendMessageUseCase insertAndSendMessage) {
    return new ArticlesAndFaqsViewModel(syncArticles, getArticles, getArticle, syncFaqs, getFaqs, getFaq, insertAndSendMessage);
  }
}
