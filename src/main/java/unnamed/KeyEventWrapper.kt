/*
 * Wraps an Android key event so that equality, hash code and text all come from the wrapped native
 * event.
 */
package unnamed

import android.view.KeyEvent as NativeKeyEvent

class KeyEvent(val nativeKeyEvent: NativeKeyEvent) {
    override fun equals(other: Any?): Boolean =
        other is KeyEvent && nativeKeyEvent == other.nativeKeyEvent

    override fun hashCode(): Int = nativeKeyEvent.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
