/*
 * Reports that no converter classes are required by returning an empty list.
 */
package unnamed

import kotlin.reflect.KClass

class RequiredConvertersHolder3 {

    fun getRequiredConverters(): List<KClass<out Any?>> {
        return emptyList()
    }
}
