package unnamed

import com.zoho.livechat.android.ui.fragments.ArticleFragment

/**
 * Collects the article sync states of the fragment's article view model and hands each
 * of them to [ArticleStateHandler].
 *
 * @param fragment fragment owning the article view model and the UI updates
 */
internal class ArticleSyncStateCollector(private val fragment: ArticleFragment) {
    /**
     * Starts collecting article sync state updates; does not return normally.
     */
    internal suspend fun collectArticleSyncState() {
        // Each collection gets a new ArticleStateHandler bound to this fragment. Cancel the
        // calling coroutine to stop receiving states.
        fragment.articleViewModel.articleSyncStateSharedFlow.collect(
            ArticleStateHandler(fragment),
        )
    }
}
