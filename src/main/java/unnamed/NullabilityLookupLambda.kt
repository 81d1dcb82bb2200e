/*
 * Finds the value in owner.b for an FqName. Only entries keyed by the name itself or by its direct
 * parent are kept. When several keys match, the value whose key gives the shortest tail string
 * against the name wins.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.tail

class NullabilityLookupLambda(private val owner: NullabilityAnnotationStatesImpl<Any?>) :
    Function1<FqName, Any?> {

    override fun invoke(fqName: FqName): Any? {
        // The root name has no parent, so for the root only an exact key can match.
        val map = owner.b.filterKeys { key ->
            key == fqName || (if (fqName.isRoot()) null else fqName.parent()) == key
        }

        // When no key matches, the result is null.
        if (map.isEmpty()) {
            return null
        }

        val entries = map.entries.toList()
        var bestEntry: Map.Entry<FqName, Any?>? = entries.firstOrNull()

        if (entries.size > 1) {
            // The first entry is the starting best, and later entries replace it only with a
            // strictly shorter tail. On equal lengths, the earlier entry is kept.
            var bestLength = bestEntry!!.key.tail(fqName).asString().length

            for (index in 1 until entries.size) {
                val currentEntry = entries[index]
                val currentLength = currentEntry.key.tail(fqName).asString().length
                if (bestLength > currentLength) {
                    bestEntry = currentEntry
                    bestLength = currentLength
                }
            }
        }

        return bestEntry?.value
    }
}
