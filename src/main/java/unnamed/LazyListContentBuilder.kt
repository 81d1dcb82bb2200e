/*
 * Adds every element of a captured list as items to a lazy-list scope, with kind choosing between
 * two sets of content and content-type classes. Both branches pass the list size as the count, a
 * null key, a content-type lambda built over the list, and the item content wrapped in
 * ComposableLambdaWrapper under the same fixed key. The scope argument must be an ItemsState or
 * the cast fails.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1

class LazyListContentBuilder(
    private val items: List<Any?>,
    private val enabled: Boolean,
    private val state: AspectRatio,
    private val spacing: Float,
    private val itemContent: Function1<Any?, Unit>,
    private val kind: Int,
) : Function1<sj8, Unit> {
    override fun invoke(p0: sj8) {
        // Kind 0 uses NullLambda3, ItemTypeLambda and AspectRatioItemContent2; any other kind,
        // negatives included, uses NullLambda4, ItemTypeLambda2 and AspectRatioItemContent.
        when (kind) {
            0 -> {
                val nullLambda = NullLambda3
                val list = items
                // An empty list gives a size of 0, so addItems is asked for no items.
                val size = list.size
                val contentType = ItemTypeLambda(nullLambda, list)
                val content = AspectRatioItemContent2(
                    list, enabled,
                    state, spacing, itemContent,
                )
                // Item content wrapped as a composable lambda under a fixed key
                val composable = ComposableLambdaWrapper(content, true, -632812321)

                (p0 as ItemsState).addItems(size, null, contentType, composable)
            }

            else -> {
                val nullLambda = NullLambda4
                val list = items
                val size = list.size
                val contentType = ItemTypeLambda2(nullLambda, list)
                val content = AspectRatioItemContent(
                    list, enabled, state,
                    spacing, itemContent,
                )
                // Item content wrapped as a composable lambda under a fixed key
                val composable = ComposableLambdaWrapper(content, true, -632812321)

                (p0 as ItemsState).addItems(size, null, contentType, composable)
            }
        }
    }
}
