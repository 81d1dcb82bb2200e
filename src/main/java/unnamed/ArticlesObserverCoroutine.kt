/*
 * While the fragment's lifecycle is at least resumed, collects the
 * recently-viewed-articles-from-search state flow and, on each emission, calls p on the fragment,
 * ignoring the list.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

internal suspend fun ArticlesFragment.observeArticles() {
    LifecycleRepeat.repeatOnLifecycle(lifecycle, LifecycleState.RESUMED) {
        Flows.collect(s().recentlyViewedArticlesFromSearchStateFlow) { _: List<SalesIQResource.Data> ->
            ArticlesFragment.p(this@observeArticles)
        }
    }
}
