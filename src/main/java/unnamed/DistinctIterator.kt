/*
 * Lazily yields each source element whose key has not appeared before, preserving source order.
 * Every key seen is kept in a `HashSet` for the life of the iterator.
 */
package unnamed

import java.util.HashSet
import kotlin.collections.AbstractIterator

internal class DistinctIterator<T, K>(private val source: Iterator<T>, private val keySelector: (T) -> K) : AbstractIterator<T>() {
    private val observed = HashSet<K>()

    @Override
    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)

            // `add` returns false for a key equal to one already seen, so later duplicates are
            // skipped. `done()` ends iteration once the source runs out.
            if (observed.add(key)) {
                setNext(next)
                return
            }
        }
        done()
    }
}
