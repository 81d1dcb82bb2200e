/*
 * Repositions a popup layout only while it is attached to a window.
 */
package unnamed

object PopupPositionUpdater : (PopupLayout) -> Unit {
    override fun invoke(popupLayout: PopupLayout) {
        if (popupLayout.isAttachedToWindow) {
            popupLayout.updatePosition()
        }
    }
}
