/*
 * Collects the fragment's article state only while it is resumed, restarting collection each time
 * it resumes again.
 */
package unnamed

import com.zoho.livechat.android.ui.fragments.ArticleFragment

class ArticleFragmentCollector(private val fragment: ArticleFragment) {
    suspend fun collect() = fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ArticlesStateCollector(fragment).collect()
    }
}
