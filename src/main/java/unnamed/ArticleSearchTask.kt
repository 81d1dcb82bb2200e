/*
 * Search step for ArticlesFragment. After a 500 ms pause it trims the text and drops queries that
 * are non-empty but shorter than fragment.C. Unless fragment.x is set, it stores the query in
 * fragment.t and keeps the adapter's empty-query flag in step. A non-empty query starts searches
 * through fragment.s() and launches the collector jobs in fragment.q, fragment.p and fragment.r
 * when they are not already active. An empty query clears related articles, and when fragment.v()
 * is true it also clears articles and cancels p and r.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

/**
 * Launched coroutine that updates the UI with search results for the given text.
 *
 * - Performs article and category queries via ViewModel methods.
 * - Supports both department view and all articles view.
 */
class ArticleSearchTask(private val text: String? , private val fragment: ArticlesFragment) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        CoroutineDelay.delay(500L)
        val trimmedText : String? = text?.trim()
        // Only non-empty trimmed text is length-checked. With fragment.C = 3, "ab" returns here,
        // while "abc" or blank text goes on.
        if (!trimmedText.isNullOrEmpty()) {
            val length: Int? = text?.trim()?.length
            if (Numbers.orZero(length) < fragment.C) {
                return
            }
        }
        val query: String? = text?.trim()
        if(!fragment.x){
            fragment.t = query

            val adapter = fragment.resourcesAdapter
            val isQueryEmpty = query.isNullOrEmpty()
            // Refreshes only when emptiness flips, so typing more letters into a non-empty query
            // leaves the adapter alone.
            if (adapter.isQueryEmpty != isQueryEmpty) {
                adapter.isQueryEmpty = isQueryEmpty
                adapter.refresh(true)
            }

            if (!query.isNullOrEmpty()) {

                fragment.s?.cancel(null)
                fragment.s().searchArticles(query)
                fragment.s().getArticles(
                    query = query,
                    isFromDepartmentView = fragment.v())

                if (fragment.v()) {
                    // Matches department names against the current department list, ignoring case;
                    // a null list passes nothing to fragment.B.
                    val filteredDepartments = fragment.s().getDepartmentsStateFlow().value?.filter {
                        it.name.contains(query, ignoreCase = true)
                    }
                    filteredDepartments?.let { it -> fragment.B(it) }
                } else {
                    fragment.s().getArticleCategories(query)
                }

                // A running collector is kept, while a missing or finished one is replaced, so
                // repeated searches don't stack collectors.
                if(fragment.q?.isActive() != true){
                    fragment.q?.cancel(null)
                    fragment.q = CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, null, RelatedArticlesCollector(fragment), 3)
                }

                if(fragment.p?.isActive() != true){
                    fragment.p?.cancel(null)
                    fragment.p = CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, null, ArticlesCollector(fragment), 3)

                    // Nested under the p launch, so r starts only in a run that also launches a
                    // new p.
                    if(!fragment.v() && fragment.s().`isArticleCategoryClassifierEnabled$mobilisten_release`()){
                        if(fragment.r?.isActive() != true){
                            fragment.r?.cancel(null)
                            fragment.r = CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, null, CategoryClassifierCollector(fragment), 3)
                        }
                    }
                }

            }

            else {
                fragment.s().clearRelatedArticles()
                if (fragment.v()) {

                    fragment.s().clearArticles()
                    fragment.p?.cancel(null)
                    fragment.r?.cancel(null)
                    ArticlesFragment.G(fragment, 255)


                    if(fragment.p?.isActive() == true){
                        fragment.p?.cancel(null)
                    }

                    if(fragment.r?.isActive() == true){
                        fragment.r?.cancel(null)
                    }

                }

                if(fragment.q?.isActive() == true){
                    fragment.q?.cancel(null)
                }

            }

        }

        else {
            // With fragment.f set and child fragments present, x is cleared and the run stops;
            // with f set and no children, x stays set.
            if(fragment.f){
                if(fragment.childFragmentManager.fragments.isNotEmpty()){
                    fragment.x = false
                    return
                }
            }

            if(!fragment.f){
                fragment.x = false
            }

        }

    }

}
