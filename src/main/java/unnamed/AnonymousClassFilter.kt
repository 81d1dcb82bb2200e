/*
 * Accepts a class only when its simple name is empty, as with anonymous classes.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object AnonymousClassFilter : Lambda<Boolean>(1), Function1<Class<*>, Boolean> {
    override fun invoke(type: Class<*>): Boolean {
        return type.simpleName.isEmpty()
    }
}
