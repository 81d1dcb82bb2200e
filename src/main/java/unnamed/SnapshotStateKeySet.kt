/*
 * Key-set view over a backing map. Lookups, iteration and removals act on that map. add and addAll
 * cannot return normally, since each body ends in a call typed as Nothing.
 */
package unnamed

class SnapshotStateKeySet internal constructor(map: yce) :
    ace<Any?>(map) {
    override fun add(element: Any?): Boolean {
        pmi.G()
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        pmi.G()
    }

    override fun contains(element: Any?): Boolean {
        return a.containsKey(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return elements.all { a.containsKey(it) }
    }

    override fun iterator(): MutableIterator<Any?> {
        return ake(a, a.d().c.entries.iterator(), 1)
    }

    /**
     * Each element is removed in turn. A duplicate finds nothing the second time and leaves the
     * result unchanged.
     */
    override fun removeAll(elements: Collection<Any?>): Boolean {
        var anyRemoved = false
        elements.forEach {
            val result = a.remove(it)
            anyRemoved = anyRemoved || result != null
        }
        return anyRemoved
    }

    /**
     * Returns true only if some key was dropped. For keys {x, y, z} and elements [x], y and z are
     * removed and the result is true. If every key is kept, the built map equals the old one and
     * the method returns false without writing.
     */
    override fun retainAll(elements: Collection<Any?>): Boolean {
        val keySet = elements.toSet()
        val map = a
        var anyRemoved = false
        // retried until the new map is written without a concurrent change in between
        do {
            var oldMap: cob? = null
            var currentModification = 0
            // The map and its modification count are read together, so the later write can be
            // checked against this same state.
            synchronized(pmi.m) {
                val current = xbe.h(map.a as xce)
                oldMap = current.c
                currentModification = current.d
            }
            val builder = oldMap!!.builder()
            for (entry in map.b) {
                if (entry.key !in keySet) {
                    builder.remove(entry.key)
                    anyRemoved = true
                }
            }
            val newMap = builder.build()
            if (newMap == oldMap) {
                return anyRemoved
            }
            val record = map.a as xce
            val snapshot: mbe
            val replaced: Boolean
            synchronized(xbe.c) {
                snapshot = mbe.e.current
                replaced = yce.a(map, xbe.w(record, map, snapshot) as xce, currentModification, newMap)
            }
            xbe.n(snapshot, map)
        } while (!replaced)
        return anyRemoved
    }

    override fun remove(element: Any?): Boolean {
        return a.remove(element) != null
    }
}
