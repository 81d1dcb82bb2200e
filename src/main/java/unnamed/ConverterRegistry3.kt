/*
 * requiredConverters is always empty, and the private constructor blocks outside construction.
 */
package unnamed

import kotlin.reflect.KClass

class ConverterRegistry3 private constructor() {

    val requiredConverters: List<KClass<*>>
        get() = emptyList()
}
