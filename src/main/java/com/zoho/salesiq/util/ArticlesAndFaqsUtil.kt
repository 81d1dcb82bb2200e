/*
 * Exposes static, fire-and-forget entry points that sync articles or FAQs for the current portal
 * on the application scope, using one shared instance whose use cases are injected when it is
 * built.
 */
package com.zoho.salesiq.util

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class ArticlesAndFaqsUtil {
    @Inject
    protected lateinit var syncArticles: SyncArticlesUseCase

    @Inject
    protected lateinit var syncFaqs: SyncFaqsUseCase

    /**
     * Injection runs in the constructor, so both use cases are set before the companion's shared
     * instance can be used.
     */
    init {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(this)
    }

    companion object {
        internal val articlesAndFaqsUtil: ArticlesAndFaqsUtil = ArticlesAndFaqsUtil()

        private val appScope: CoroutineScope = SalesIQApplication.applicationScope

        @JvmStatic
        fun syncArticles() {
            // The portal is read inside the launched coroutine, so the sync uses the portal
            // current when the job runs, not when this was called.
            appScope.launch {
                articlesAndFaqsUtil.syncArticles(
                    portal = SalesIQUtil.getCurrentPortal()
                )
            }
        }

        @JvmStatic
        fun syncFaqs() {
            appScope.launch {
                articlesAndFaqsUtil.syncFaqs(
                    portal = SalesIQUtil.getCurrentPortal()
                )
            }
        }
    }
}
