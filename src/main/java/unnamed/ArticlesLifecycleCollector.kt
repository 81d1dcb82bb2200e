/*
 * Collects the fragment's recently viewed articles state flow into a
 * RecentlyViewedArticlesFlowCollector, inside the fragment lifecycle's repeatWhenLifecycleAtLeast
 * block for the RESUMED state.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

class ArticlesLifecycleCollector(private val fragment: ArticlesFragment) {
    suspend fun collect() {
        this.fragment.lifecycle.repeatWhenLifecycleAtLeast(Lifecycle.State.RESUMED) {
            fragment.viewModel.recentlyViewedArticlesIncludingItsChildCategoriesStateFlow.collect(
                RecentlyViewedArticlesFlowCollector(fragment)
            )
        }
    }
}
