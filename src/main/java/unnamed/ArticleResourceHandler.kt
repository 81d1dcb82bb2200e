/*
 * Reacts to each SalesIQResource state for the articles screen. Item and variant states go to
 * ArticlesFragment.handleResourceState, and placeholders are ignored. A Data state opens the
 * article with the resource's id.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

internal class ArticleResourceHandler(private val owner: ArticlesFragment) : Function1<SalesIQResource, Unit> {
    override operator fun invoke(resource: SalesIQResource) {
        when (resource) {
            is KbResourceItem -> {
                ArticlesFragment.handleResourceState(owner, resource)
            }
            is KbResourceVariant -> {
                ArticlesFragment.handleResourceState(owner, resource)
            }
            is KbResourcePlaceholder -> {
                // Nothing to do for this state
            }
            is SalesIQResource.Data -> {
                // Only an open made during an active search marks the article as recently viewed
                // in search, and openedFromSearch is set to the same flag before openArticle runs.
                if (owner.isSearchActive) {
                    owner.articlesViewModel().markArticleAsRecentlyViewedInSearch(resource.id)
                }
                
                owner.openedFromSearch = owner.isSearchActive
                // Clears the activity's pending action before the article opens; this step is
                // skipped when salesIQActivity() returns null.
                owner.salesIQActivity()?.apply {
                    pendingAction = null
                    isActionPending = false
                }
                owner.openArticle(resource.id)
            }
            else -> {}
        }
    }
}
