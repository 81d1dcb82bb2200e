/*
 * Offers a list of required converter classes that is always empty; the marker constructor
 * delegates to the private one.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.reflect.KClass

class RequiredConvertersHolder private constructor() {
	constructor(marker: DefaultConstructorMarker?) : this()

	val requiredConverters: List<KClass<*>>
		get() = emptyList()
}
