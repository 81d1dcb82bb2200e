/*
 * Acts as a predicate that accepts a value exactly when AppHelpers.isSavableValue does.
 */
package unnamed

import kotlin.jvm.functions.Function1

object ElementFilter : Function1<Any?, Boolean> {
    override operator fun invoke(value: Any?): Boolean {
        return AppHelpers.isSavableValue(value)
    }
}
