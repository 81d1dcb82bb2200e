package unnamed

import kotlin.jvm.JvmStatic
import kotlin.sequences.Sequence

object NavHierarchyUtils {
    /**
     * Returns this graph followed by the node stored under each graph's start key,
     * ending with the first node that is not a graph.
     */
    fun nna.childHierarchy(): Sequence<ina> =
        generateSequence<ina>(this) {
            // A null result here ends the sequence.
            if (it is nna) {
                val nodes = it.h
                nodes.k(nodes.b)
            } else {
                null
            }
        }

    /**
     * Returns the last node of [childHierarchy].
     */
    @JvmStatic
    fun nna.findStartDestination(): ina {
        // The sequence always starts with this graph, so last() never sees an empty sequence.
        return childHierarchy().last()
    }
}
