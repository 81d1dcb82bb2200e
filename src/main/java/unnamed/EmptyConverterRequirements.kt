/*
 * Supplies a list of required converter classes that is always empty, built anew on each read.
 */
package unnamed

import kotlin.reflect.KClass

class EmptyConverterRequirements {
    val requiredConverters: List<KClass<*>>
        get() = emptyList()
}
