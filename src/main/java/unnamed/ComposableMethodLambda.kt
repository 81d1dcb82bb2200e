/*
 * Runs the named method through ItemRunner if shouldRun allows it, and otherwise skips the group.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposableMethodLambda(private val className: String, private val methodName: String) :
    Lambda<Unit>(2), (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Only the low two-bit pattern 0b10 yields false: changed=2 gives false, while changed=3
        // or changed=0 gives true.
        val notSkipping = (changed and 0b0011) != 0b0010
        val impl = composer as DefaultComposer
        if (impl.shouldRun(changed and 0b0001, notSkipping)) {
            ItemRunner.runMethod(className, methodName, impl)
            return
        }
        impl.skipGroup()
    }
}
