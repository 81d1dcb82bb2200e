package unnamed

import android.view.Window

/**
 * Adjusts the window's layout attributes.
 */
open class WindowAttributesApplier : SystemBarStyler2() {

    /**
     * Open, so subclasses can replace or extend this adjustment.
     */
    override fun applyWindowAttributes(window: Window) {
        WindowParamsCompat.adjust(window.attributes)
    }
}
