/*
 * Exposes SlotTable.defaultSpan, which gives a GridItemSpan for a grid scope and an index.
 */
package unnamed

object SpanDefaults {
    val defaultSpan: (GridSpanScope, Int) -> GridItemSpan
        get() = SlotTable.defaultSpan

}
