/*
 * requiredConverters always returns an empty list, and the private constructor blocks outside
 * instantiation.
 */
package unnamed

import kotlin.reflect.KClass

class VisitorHistoryLog private constructor() {
    val requiredConverters: List<KClass<*>>
        get() = emptyList()
}
