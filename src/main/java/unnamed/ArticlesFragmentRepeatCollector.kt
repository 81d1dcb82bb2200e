/*
 * Ties category collection to the fragment lifecycle, so ArticleCategoriesCollector runs only
 * while the fragment is resumed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

class ArticlesFragmentRepeatCollector(private val fragment: ArticlesFragment) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, starting a fresh collector on each resume and
        // cancelling it when the fragment leaves that state.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { ArticleCategoriesCollector(fragment).invoke() }
    }
}
