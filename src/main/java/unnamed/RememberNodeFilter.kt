/*
 * Predicate that accepts a SourceGroup only when its name equals "remember" exactly, case
 * included.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RememberNodeFilter : Lambda<Boolean>(1), Function1<SourceGroup, Boolean> {

    override fun invoke(group: SourceGroup): Boolean = group.name == "remember"

    companion object {
        @JvmField
        val INSTANCE = RememberNodeFilter()
    }
}
