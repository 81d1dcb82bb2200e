/*
 * Collects the view model's recently viewed articles state flow, handing each emitted value to an
 * ArticlesCollector for the same fragment.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

class RecentlyViewedCollector(private val fragment: ArticlesFragment) {
    suspend operator fun invoke(scope: qv3) {
        fragment.articlesViewModel().recentlyViewedArticlesStateFlow.collect(ArticlesCollector(fragment))
    }
}
