/*
 * Collects recently viewed articles each time the fragment's lifecycle is at least RESUMED, by
 * delegating to a RecentlyViewedCollector built for the same fragment.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

class ArticlesResumeCollector(private val fragment: ArticlesFragment) {
    suspend operator fun invoke(scope: qv3) {

        fragment.lifecycle.repeatWhenLifecycleAtLeast(mm8.RESUMED) {
            RecentlyViewedCollector(fragment).invoke(this)
        }
    }
}
