package unnamed

import kotlin.reflect.KClass

/**
 * The constructor is private; the only member is the empty list below.
 */
internal class ConverterRegistry2 private constructor() {
    /**
     * Returns the converter types that are required; there are none.
     */
    val requiredConverters: List<KClass<*>>
        get() = emptyList()
}
