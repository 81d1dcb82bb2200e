/*
 * Renders one row of a paged list that shows either articles or FAQs, depending on isArticle, and
 * asks for the next page as the row index nears the end. The isPageEndReached holder is shared
 * state: rows read it, write the fetch result back into it, and pass it to each row as loadNext.
 * The body runs only when the change flags or the composer require it. Otherwise the whole group
 * is skipped.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq
import kotlin.jvm.internal.Ref

/**
 * The fields are captured from the enclosing list. Bits of `$dirty` are shifted into the changed
 * argument of each row.
 */
internal class ArticlesAndFaqsItemContentLambda(
    private val isPageEndReached: Ref.ObjectRef<MutableState<Boolean>>,
    private val totalItemCount: MutableState<Int>,
    private val isArticle: Boolean,
    private val fetchNext: (Boolean) -> State<Boolean>,
    private val searchKey: State<String>,
    private val articles: State<List<Article>?>?,
    private val showBottomSheet: (id: Long, isArticle: Boolean) -> Unit,
    private val isVisible: State<Boolean>,
    private val `$dirty`: Int,
    private val faqs: State<List<Faq>?>?
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        var dirtyChanged = `$changed`
        // When the caller left the bits under mask 112 empty, the composer is asked about index.
        // It adds 32 if index changed, 16 if not.
        if (`$changed` and 112 == 0) {
            dirtyChanged =
                dirtyChanged or (if (`$composer`.changed(index)) 32 else 16)
        }

        if (dirtyChanged and 721 != 144 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1284254139,
                    `$changed`,
                    -1,
                    "com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesAndFaqsView.<anonymous>.<anonymous>.<anonymous> (ArticlesAndFaqsView.kt:347)"
                )
            }
            // Request the next page once the item is within the last three of the list
            if (!isPageEndReached.element.value && index >= totalItemCount.value - 3) {
                // The returned state value becomes the end flag, so once a fetch reports true, no
                // row requests again. With totalItemCount 20, indices 17 to 19 request while the
                // flag is false. With 3 or fewer items, every index requests.
                isPageEndReached.element.value =
                    if (isArticle) fetchNext(true).value else fetchNext(false).value
            }

            if (isArticle) {
                // Separate group keys keep article and FAQ slots apart when isArticle flips.
                `$composer`.startReplaceableGroup(2030326947)
                // A null list state or value yields a null article, while an index past the list
                // end makes get throw. lastIndex is true only for index totalItemCount - 1.
                ArticleItem(
                    searchKey = searchKey,
                    article = articles?.value?.get(index),
                    showBottomSheet = showBottomSheet,
                    isVisible = isVisible.value,
                    lastIndex = index == totalItemCount.value - 1,
                    loadNext = isPageEndReached.element,
                    composer = `$composer`,
                    changed = (`$dirty` shr 3 and 14) or (`$dirty` shr 9 and 896),
                )
                `$composer`.endReplaceableGroup()
            } else {
                `$composer`.startReplaceableGroup(2030327455)
                FaqItem(
                    searchKey = searchKey,
                    faq = faqs?.value?.get(index),
                    showBottomSheet = showBottomSheet,
                    isVisible = isVisible.value,
                    lastIndex = index == totalItemCount.value - 1,
                    loadNext = isPageEndReached.element,
                    composer = `$composer`,
                    changed = (`$dirty` shr 3 and 14) or (`$dirty` shr 9 and 896)
                )
                `$composer`.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
