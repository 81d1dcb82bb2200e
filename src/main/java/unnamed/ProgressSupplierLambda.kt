/*
 * Supplies the current float value of the timed value each time it is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ProgressSupplierLambda(
    private val timedValue: TimedValue2
) : Lambda<Float>(0), Function0<Float> {

    override fun invoke(): Float {
        return timedValue.getFloatValue()
    }
}
