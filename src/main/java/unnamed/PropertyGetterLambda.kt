/*
 * Exposes the property as a function returning property.t(property.s(), null, null).
 */
package unnamed

import kotlin.reflect.jvm.internal.KProperty0Impl

class PropertyGetterLambda(private val property: KProperty0Impl<Any?>) : () -> Any? {
    override fun invoke(): Any? = property.t(property.s(), null, null)
}
