/*
 * Moves the overlay to the drag listener's last touch point, then has LauncherManager re-apply its
 * layout; fullLayoutParams must be non-null.
 */
package unnamed

class SetWindowPositionAction(
    private val overlay: OverlayState,
    private val dragListener: LauncherDragListener,
) : () -> Unit {
    override fun invoke() {
        (overlay.fullLayoutParams!!).y = dragListener.lastTouchY
        (overlay.fullLayoutParams!!).x = dragListener.lastTouchX
        LauncherManager.updateLauncherLayout(overlay)
    }
}
