/*
 * Exposes requiredConverters, whose getter always returns an empty list.
 */
package unnamed

import kotlin.reflect.KClass

class ConverterConfig2 private constructor() {
    val requiredConverters: List<KClass<*>>
        get() {
            return emptyList()
        }
}
