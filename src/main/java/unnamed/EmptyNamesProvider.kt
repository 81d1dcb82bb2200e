/*
 * Hands back an empty list of names on every invocation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

object EmptyNamesProvider : () -> Collection<Name> {
    override fun invoke() = emptyList<Name>()
}
