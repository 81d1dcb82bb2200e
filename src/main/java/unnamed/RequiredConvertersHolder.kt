/*
 * requiredConverters builds a new empty KClass list on each access, and construction is private.
 */
package unnamed

import kotlin.reflect.KClass

class RequiredConvertersHolder private constructor() {
    val requiredConverters get() = listOf<KClass<*>>()
}
