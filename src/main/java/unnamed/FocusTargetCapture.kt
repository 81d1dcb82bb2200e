/*
 * Stores each focus target it receives into the shared ObjectRef and returns true.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FocusTargetCapture(private val `$focusTarget`: Ref.ObjectRef<FocusableItem?>) :
    (FocusableItem) -> Boolean {
    override fun invoke(target: FocusableItem): Boolean {
        `$focusTarget`.element = target
        return true
    }
}
