/*
 * Supplies the layer outline provider taken from LayerOutlines.
 */
package unnamed

import android.view.ViewOutlineProvider

object LayerDefaults {

    internal val layerOutlineProvider: ViewOutlineProvider
        get() = LayerOutlines.outlineProvider
}
