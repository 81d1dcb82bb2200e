/*
 * Holds supertypes, and possibleSupertypes starts as a list holding only ErrorUtils.d.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class SupertypesHolder(val allSupertypes: Collection<*>) {
    var possibleSupertypes: List<*> = listOf(ErrorUtils.d)
}
