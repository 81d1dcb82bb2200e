/*
 * Property reference for isCtrlPressed that reads the flag from a WrappedKeyEvent's native
 * KeyEvent.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl

object IsCtrlPressedReference : PropertyReference1Impl(
    KeyEventExtensions::class.java,
    "isCtrlPressed",
    "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
    1
) {
    override fun get(receiver: Any?): Any? {
        // Any other receiver type throws ClassCastException.
        return (receiver as WrappedKeyEvent).nativeKeyEvent.isCtrlPressed
    }
}
