/*
 * Starts background syncs of articles and FAQs for the current portal without making the caller
 * wait. Each static entry point launches a coroutine on the application-wide scope. That coroutine
 * resolves one shared instance through the Hilt entry point on first use and passes the work to
 * its loader or fetcher.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArticlesAndFaqsUtil constructor(val syncArticles: ArticlesLoader, val syncFaqs: FaqsFetcher) {

    companion object {

        private val applicationScope: CoroutineScope = SalesIQApplication.applicationScope

        /**
         * Taken from the app component on first use, then shared by both sync calls.
         */
        private val articlesAndFaqsUtil: ArticlesAndFaqsUtil by lazy {
            EntryPointAccessors.fromApplication(
                SalesIQApplication.getAppContext(),
                SiqSharedEntryPoint::class.java
            ).articlesAndFaqsUtil()
        }

        @JvmStatic
        fun syncArticles() {
            applicationScope.launch {
                // The portal is read inside the coroutine, so it is the portal current when the
                // coroutine runs, not when syncArticles was called.
                articlesAndFaqsUtil.syncArticles.loadArticles(id = 1,portal = AppUtils.getCurrentPortal())
            }
        }

        @JvmStatic
        fun syncFaqs() {
            applicationScope.launch {
                articlesAndFaqsUtil.syncFaqs.fetchFaqs(screenId = 1,portal = AppUtils.getCurrentPortal())
            }
        }
    }
}
