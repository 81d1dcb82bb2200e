/*
 * Collects the article-category sync completion flow into a collector bound to the fragment,
 * running inside the lifecycle helper gated at the resumed state.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

class ArticlesLifecycleLambda(
    private val fragment: ArticlesFragment,
) {
    suspend fun invoke() {
        fragment.lifecycle.repeatWhenLifecycleAtLeast(LifecycleState.RESUMED) {
            fragment.s().articleCategoriesSyncCompletionStateFlow.collect(ArticleCategoriesCollector(fragment))
        }
    }
}
