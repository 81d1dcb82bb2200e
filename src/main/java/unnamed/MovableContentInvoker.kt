/*
 * Records in the bit flags whether the argument changed, then either invokes the movable content
 * with the composer's current locals or skips to the end of the group.
 */
package unnamed

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class MovableContentInvoker(private val movableContent: MovableContentBlock) :
    Lambda<Unit>(3), Function3<Any?, SlotComposer, Int, Unit> {

    override fun invoke(arg1: Any?, arg2: SlotComposer, arg3: Int) {
        val value = arg1
        var changed = arg3

        // The change is computed only when neither 0b0010 nor 0b0100 is set; bit 0b1000 selects
        // changedInstance.
        if ((changed and 0b0110) == 0) {
            val isChanged = if ((changed and 0b1000) == 0) {
                (arg2 as SlotComposerImpl).changed(value)
            } else {
                (arg2 as SlotComposerImpl).changedInstance(value)
            }
            changed = changed or if (isChanged) 0b0100 else 0b0010
        }

        // False only when 0b10000 and 0b0010 are set and 0b0001 is clear, e.g. 0b10010.
        val shouldRun = (changed and 0b10011) != 0b10010
        val composer = arg2 as SlotComposerImpl
        if (composer.shouldExecute(changed and 0b0001, shouldRun)) {
            composer.invokeMovableContent(movableContent, composer.currentLocals(), value, false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
