/*
 * Fills the two use-case fields of an ArticlesAndFaqsUtil instance for Dagger. It holds one
 * provider per use case, and injectMembers takes one value from each provider and assigns it
 * through the static inject methods. Those methods write the fields directly, so the target fields
 * cannot be private. Each injectMembers call asks both providers again, so whether instances are
 * shared depends on how the providers are scoped.
 */
package com.zoho.salesiq.util;

import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticlesAndFaqsUtil_MembersInjector implements MembersInjector<ArticlesAndFaqsUtil> {
    private final Provider<SyncArticlesUseCase> syncArticlesProvider;

    private final Provider<SyncFaqsUseCase> syncFaqsProvider;

    public ArticlesAndFaqsUtil_MembersInjector(Provider<SyncArticlesUseCase> syncArticlesProvider,
                                               Provider<SyncFaqsUseCase> syncFaqsProvider) {
        this.syncArticlesProvider = syncArticlesProvider;
        this.syncFaqsProvider = syncFaqsProvider;
    }

    public static MembersInjector<ArticlesAndFaqsUtil> create(
            Provider<SyncArticlesUseCase> syncArticlesProvider,
            Provider<SyncFaqsUseCase> syncFaqsProvider) {
        return new ArticlesAndFaqsUtil_MembersInjector(syncArticlesProvider, syncFaqsProvider);
    }

    @Override
    public void injectMembers(ArticlesAndFaqsUtil instance) {
        injectSyncArticles(instance, syncArticlesProvider.get());
        injectSyncFaqs(instance, syncFaqsProvider.get());
    }

    public static void injectSyncArticles(ArticlesAndFaqsUtil instance,
                                          SyncArticlesUseCase syncArticles) {
        instance.syncArticles = syncArticles;
    }

    public static void injectSyncFaqs(ArticlesAndFaqsUtil instance, SyncFaqsUseCase syncFaqs) {
        instance.syncFaqs = syncFaqs;
    }
}
