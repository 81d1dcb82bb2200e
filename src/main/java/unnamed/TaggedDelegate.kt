package unnamed

import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

/**
 * Holds a target object together with a [tag]. It is used to wrap a view's soft-keyboard
 * controller (tag 12).
 */
class TaggedDelegate {
    /**
     * Selects the behavior of methods shared by more than one interface.
     */
    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    /**
     * API 30 and above control the keyboard through the view's window insets controller, and older
     * levels through the input method manager (androidx's soft-keyboard controller picks which).
     */
    constructor(view: View) {
        tag = 12
        value = SoftwareKeyboardControllerCompat(view)
    }
}
