/*
 * Walks a StateBackedMap through an underlying entry iterator, keeping one entry of lookahead so
 * hasNext only checks nextEntry. Each next call shifts nextEntry into lastEntry. remove deletes
 * lastEntry's key through the map and throws if the map's modCount changed since construction or
 * the last remove.
 */
package unnamed

import java.util.ConcurrentModificationException

// kind: 0 yields entry views, 1 yields keys, anything else yields values
class MapIterator(
  val map: StateBackedMap,
  val iterator: Iterator<Map.Entry<*, *>>,
  val kind: Int
) : MutableIterator<Any?> {
  var lastEntry: Map.Entry<*, *>? = null

  var nextEntry: Map.Entry<*, *>? = null

  var expectedModCount = 0

  init {
    // The count is captured before the first advance so remove can detect changes made to the map
    // elsewhere.
    expectedModCount = map.readableRecord().modCount
    advance()
  }

  fun advance() {
    lastEntry = nextEntry
    nextEntry = if (iterator.hasNext()) iterator.next() else null
  }

  override fun hasNext(): Boolean {
    return nextEntry != null
  }

  override fun next(): Any? {
    return when (kind) {
      0 -> {
        advance()
        lastEntry ?: throw IllegalStateException()
        return MapEntryView(this)
      }
      1 -> {
        val entry = nextEntry ?: throw IllegalStateException()
        advance()
        entry.key
      }
      else -> {
        val entry = nextEntry ?: throw IllegalStateException()
        advance()
        entry.value
      }
    }
  }

  override fun remove() {
    if (map.readableRecord().modCount != expectedModCount) throw ConcurrentModificationException()

    val entry = lastEntry ?: throw IllegalStateException()
    map.remove(entry.key)
    lastEntry = null
    // Resynced after this iterator's own removal, because otherwise the next remove would throw.
    expectedModCount = map.readableRecord().modCount
  }
}
