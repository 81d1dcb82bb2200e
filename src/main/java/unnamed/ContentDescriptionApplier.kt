/*
 * Applied to a LayoutScope, sets the stored content description on it and gives it the
 * ListItem2.Companion.image role.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ContentDescriptionApplier(private val contentDescription: String) : Lambda<Unit>(1), (LayoutScope) -> Unit {
    override fun invoke(receiver: LayoutScope) {
        StyleApplier.setContentDescription(receiver, contentDescription)
        StyleApplier.setRole(receiver, ListItem2.Companion.image)
    }
}
