/*
 * A configuration that can't be built from outside and whose required converter list is always
 * empty.
 */
package unnamed

import kotlin.reflect.KClass

class ConverterConfig private constructor() {
    val requiredConverters: List<KClass<*>>
        get() = emptyList()
}
