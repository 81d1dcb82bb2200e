/*
 * Forwards frame time in whole milliseconds, truncating: 16_999_999 ns becomes 16.
 */
package unnamed

class FrameTimeAdapter(private val onFrame: (Long) -> Any) : Function1<Long, Any> {
    override fun invoke(frameTimeNanos: Long): Any = onFrame(frameTimeNanos / 1_000_000L)
}
