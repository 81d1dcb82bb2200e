/*
 * Mirrors each non-null getItemInfo snapshot into visibleItems, clearing the list before adding.
 */
package unnamed

internal suspend fun ItemListState.collectState() {
    snapshotFlow(StateProviderLambda(this))
        .mapNotNull { it }
        .collect { list ->
            visibleItems.clear()
            visibleItems.addAll(list)
        }
}
