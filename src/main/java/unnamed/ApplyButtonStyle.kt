/*
 * A function object that applies the ListItem2.Defaults.Button role to the LayoutScope it
 * receives.
 */
package unnamed

import kotlin.Unit

object ApplyButtonStyle : Function1<LayoutScope, Unit> {
    override fun invoke(p1: LayoutScope) {
        StyleApplier.applyRole(p1, ListItem2.Defaults.Button)
    }
}
