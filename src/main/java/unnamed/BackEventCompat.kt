/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent through Api34Impl
 * and exposes them as read-only values.
 */
package unnamed

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    /**
     * Each value is read only here: the properties are vals, so backEvent is never read again
     * after construction.
     */
    init {
        this.touchX = Api34Impl.getTouchX(backEvent)
        this.touchY = Api34Impl.getTouchY(backEvent)
        this.progress = Api34Impl.getProgress(backEvent)
        this.swipeEdge = Api34Impl.getSwipeEdge(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" +
                this.touchX +
                ", touchY=" +
                this.touchY +
                ", progress=" +
                this.progress +
                ", swipeEdge=" +
                this.swipeEdge +
                '}'
    }

    companion object
}
