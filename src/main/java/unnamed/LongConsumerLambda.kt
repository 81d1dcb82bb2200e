package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A shared callback that takes a Long and ignores it.
 */
public object LongConsumerLambda : Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(value: Long) {}
}
