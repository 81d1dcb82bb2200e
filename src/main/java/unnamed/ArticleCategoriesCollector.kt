/*
 * Passes each value from the fragment's view model category flow to a TaggedCollector built with
 * the fragment and tag 1.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

/**
 * Collects articleCategoriesStateFlow for the fragment.
 */
class ArticleCategoriesCollector(private val fragment: ArticlesFragment) {
    suspend operator fun invoke() {
        fragment.viewModel().articleCategoriesStateFlow.collect(TaggedCollector(fragment, 1))
    }
}
