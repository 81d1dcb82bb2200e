/*
 * Callback that stores each received timestamp in its owner's timestamp property.
 */
package unnamed

class TimestampSetter(private val owner: TransitionStateImpl) : Function1<Long, Unit> {
    override fun invoke(timestamp: Long) {
        owner.timestamp = timestamp
    }
}
