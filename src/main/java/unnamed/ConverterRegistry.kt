/*
 * Exposes a converter class list that is always empty.
 */
package unnamed

import kotlin.reflect.KClass

class ConverterRegistry
{
    val requiredConverters: List<KClass<*>>
        get() = emptyList()
}
