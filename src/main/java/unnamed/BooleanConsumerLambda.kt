/*
 * A shared callback that takes a Boolean and ignores it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public object BooleanConsumerLambda : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
