/*
 * Starts two coroutines in scope cs1. While the fragment's lifecycle is at least RESUMED, one
 * collects relatedArticlesStateFlow from fragment.s() into ArticlesFragmentCollector2 and the
 * other collects articlesSearchSyncCompletionStateFlow into ArticlesCollector. Both calls to s()
 * happen inside the repeated block, so each run reads the flows afresh.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

class ArticlesObserver(private val fragment: ArticlesFragment):
    suspend (qv3) -> Unit {
    override suspend fun invoke(
        cs1: qv3
    ) {
        CoroutineLauncher.launch(cs1, null, null, {
            val lifecycle = fragment.lifecycle
            CoercionUtils.repeatWhenLifecycleAtLeast(lifecycle, LifecycleState.RESUMED) {
                val relatedArticlesStateFlow = fragment.s().relatedArticlesStateFlow
                relatedArticlesStateFlow.collect(ArticlesFragmentCollector2(fragment))
            }
        }, 3)
        CoroutineLauncher.launch(cs1, null, null, {
            val lifecycle = fragment.lifecycle
            CoercionUtils.repeatWhenLifecycleAtLeast(lifecycle, LifecycleState.RESUMED) {
                fragment.s().articlesSearchSyncCompletionStateFlow
                    .collect(ArticlesCollector(fragment))
            }
        }, 3)
    }

}
