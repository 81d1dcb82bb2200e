/*
 * Gesture callback that ignores its scope and offset and does nothing.
 */
package unnamed

public final class EmptySuspendLambda3 : suspend (GestureScope, PackedOffset) -> Unit {
    override suspend fun invoke(scope: GestureScope, offset: PackedOffset) {
    }
}
