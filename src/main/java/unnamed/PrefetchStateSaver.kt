/*
 * Pairs IndexListSaver with PrefetchStateRestorer for a given strategy, or returns
 * PrefetchState.stateSaver.
 */
package unnamed

object PrefetchStateSaver {
    internal fun saver(prefetchStrategy: PrefetchStrategy): LazyInitializer =
        listBackedSaver(IndexListSaver, PrefetchStateRestorer(prefetchStrategy))

    fun getSaver(): LazyInitializer = PrefetchState.stateSaver
}
