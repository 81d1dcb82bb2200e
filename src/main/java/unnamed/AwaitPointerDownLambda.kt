/*
 * Reports the position of the first pointer down and consumes it. It then waits on the main pass
 * for up or cancellation and consumes the up if one arrives.
 */
package unnamed

suspend fun CollectionScope.awaitPointerDown(
    onDown: (PointOffset) -> Unit
) {
    val firstDown = DownDetection.awaitFirstDown(this)
    firstDown.consume()
    onDown(firstDown.position)

    val waitDefaults = PointerWaits.defaults
    val upOrCancel = PointerWaits.waitForUpOrCancellation(this, PointerPass.Main)
    upOrCancel?.consume()
}
