/*
 * Sets the scope's PropertyKeys.Error property to the stored message; any scope that is not
 * LayoutScopeImpl makes the cast throw.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ErrorMessageLambda(private val defaultErrorMessage: String) :
    Lambda<Unit>(1), (BottomSheetScope) -> Unit {
    override operator fun invoke(scope: BottomSheetScope) {
        (scope as LayoutScopeImpl).set(PropertyKeys.Error, defaultErrorMessage)
    }
}
