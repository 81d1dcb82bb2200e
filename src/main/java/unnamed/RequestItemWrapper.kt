/*
 * A function object that returns the same stored RectF2 on each call.
 */
package unnamed

private class RequestItemWrapper(private val rect: RectF2) : () -> RectF2 {
    override fun invoke() = rect
}
