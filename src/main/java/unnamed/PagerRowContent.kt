/*
 * Fills a lazy row with count pages identified by key. Each page is drawn by a PagerItemContent
 * wrapped in ComposableLambda2, which receives the scroll connection, content, scope and dirty1
 * unchanged.
 */
package unnamed

internal class PagerRowContent(
    private val count: Int,
    private val key: (Int) -> Any,
    private val consumeFlingNestedScrollConnection: NestedScrollConnection,
    private val content: PagerScope.(Int, Composer, Int) -> Unit,
    private val pagerScope: PagerScope,
    private val dirty1: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        (lazyRow as LazyListContent).items(
            count,
            key,
            NullContentType.INSTANCE,
            ComposableLambda2(PagerItemContent(consumeFlingNestedScrollConnection, content, pagerScope, dirty1), true, -985545868),
        )
    }

}
