/*
 * System bar styler that applies window attributes by passing them to LayoutParamsAdjuster.
 */
package unnamed

import android.view.Window

class WindowAttributesPolicy : DefaultSystemBarStyler() {
    override fun applyWindowAttributes(window: Window) {
        LayoutParamsAdjuster.adjust(window.attributes)
    }
}
