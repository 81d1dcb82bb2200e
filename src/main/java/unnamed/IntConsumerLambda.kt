/*
 * A shared callback that takes an IntWrapper and ignores it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public object IntConsumerLambda : Lambda<Unit>(1), Function1<IntWrapper, Unit> {
    override fun invoke(value: IntWrapper) {}
}
