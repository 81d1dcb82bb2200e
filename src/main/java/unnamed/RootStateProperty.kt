/*
 * Bound property reference to InteropHolder's rootState; reading it returns the focusState of that
 * holder's owner.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference0Impl

class RootStateProperty(owner: Any?) :
    PropertyReference0Impl(
        owner,
        InteropHolder::class.java,
        "rootState",
        "getRootState()Landroidx/compose/ui/focus/FocusState;",
        0
    ) {
    override fun get(): Any? = (receiver as InteropHolder).owner.focusState
}
