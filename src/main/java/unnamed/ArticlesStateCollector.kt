/*
 * Passes every emission of the view model's articles state flow to an ArticlesCollector for the
 * same fragment, suspending while collecting.
 */
package unnamed

import com.zoho.livechat.android.ui.fragments.ArticleFragment

class ArticlesStateCollector(private val fragment: ArticleFragment) {
    suspend fun collect() = fragment.articleViewModel.articlesStateFlow.collect(ArticlesCollector(fragment))
}
