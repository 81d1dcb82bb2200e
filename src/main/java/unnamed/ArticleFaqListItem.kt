/*
 * Renders one row of a lazily built list, showing either an article or an FAQ at the given index
 * depending on showArticles. Each call reads the shared holders for the item count, loading flag
 * and list data. It passes the row, the title holder, the click callback and the expanded holder
 * to ArticleSearchResults or FaqSearchResults inside a replaceable group. Rows near the end of the
 * list can change the expanded holder through onExpandToggle before anything is drawn.
 */
package unnamed

import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq
import kotlin.jvm.internal.Ref

class ArticleFaqListItem(
    val itemCountState: StateAccessor<Int?>,
    val titleState: ActivityHolder,
    val articlesState: ActivityHolder?,
    val loadingState: ActivityHolder,
    val faqsState: ActivityHolder?,
    val onExpandToggle: (Any?) -> ActivityHolder?,
    val onItemClick: (Any?, Any?) -> Any?,
    val expandedState: Ref.ObjectRef<Any?>,
    val showArticles: Boolean
) : (ListItemScope, Int, ComposerHandle, Int) -> Unit {
    override fun invoke(itemScope: ListItemScope, index: Int, composer: ComposerHandle, changed: Int) {
        var flags = changed
        // Change-tracking flags for the index parameter
        if ((flags and 0x30) == 0) {
            // The composer sets the index bits only when the caller left them clear: 32 if index
            // differs from its stored value, 16 if it does not.
            flags = flags or if ((composer as ComposerHandleImpl).changed(index)) 32 else 16
        }
        val composerImpl = composer as ComposerHandleImpl
        // The second argument is false only when the bits under mask 0x91 are exactly 144, meaning
        // 16 and 128 are set and bit 1 is clear; for example, flags 32 give 0 under the mask, so
        // it is true. shouldExecute uses both values to choose between drawing and skipping.
        if (composerImpl.shouldExecute(flags and 1, (flags and 0x91) != 144)) {
            val expanded = expandedState.element as MutableActivityHolder

            // When the list is not yet expanded and the row is among the last three (with count
            // 10, index 7, 8 or 9), onExpandToggle is called with showArticles, and the value of
            // the holder it returns becomes the new expanded flag; a null count or a null holder
            // throws.
            if (!(expanded.value as Boolean) && index >= itemCountState.value!! - 3) {
                expanded.value = (if (showArticles) onExpandToggle(true) else onExpandToggle(false))!!.value as Boolean
            }

            if (showArticles) {
                // Separate group keys keep the article branch and the FAQ branch in different
                // groups when showArticles changes.
                composerImpl.startReplaceGroup(1579695976)
                val article = (articlesState?.value as List<Article>?)?.get(index)
                val isLoading = loadingState.value as Boolean
                // With a count of 10, only index 9 counts as the last item.
                val isLastItem = index == itemCountState.value!! - 1
                ArticleSearchResults(
                    titleState,
                    article,
                    onItemClick,
                    isLoading,
                    isLastItem,
                    expandedState.element as ActivityHolder,
                    composerImpl,
                    0
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(1580199540)
                val faq = (faqsState?.value as List<Faq>?)?.get(index)
                val isLoading = loadingState.value as Boolean
                val isLastItem = index == itemCountState.value!! - 1
                FaqSearchResults(
                    titleState,
                    faq,
                    onItemClick,
                    isLoading,
                    isLastItem,
                    expandedState.element as ActivityHolder,
                    composerImpl,
                    0
                )
                composerImpl.end(false)
            }
        } else {
            // When shouldExecute declines, the group is skipped instead of rebuilt.
            composerImpl.skipToGroupEnd()
        }
    }
}
