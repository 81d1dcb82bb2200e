/*
 * Kind 0 returns the name of the ChatAction at the given index in the cached pair's list. Kind 1
 * returns true when no Bundle is cached or the label is absent from it. Any other kind stores the
 * value in the cache.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.internal.Ref

// one of three callbacks over the same reference, chosen by kind
class SwitchLambda2(val cache: Ref.ObjectRef<Any?>, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val index = value as Int
            val stateItem0 = cache.element as Pair<*, List<ChatAction>>
            val item = stateItem0.second[index]
            item.name
        }
        1 -> {
            val label = value as String
            val bundle = cache.element
            bundle == null || !(bundle as Bundle).containsKey(label)
        }
        else -> {
            cache.element = value as CapturedValue
            Unit
        }
    }
}
