/*
 * Saves a PrefetchState as a list of its first and last index.
 */
package unnamed

internal object IndexListSaver : (StateSaverScope, PrefetchState) -> List<Int> {
    override fun invoke(p1: StateSaverScope, p2: PrefetchState): List<Int> = listOf(p2.indices.first, p2.indices.last)
}
