/*
 * Exposes the shared PlaceholderCanvas canvas and reports that software rendering is never
 * allowed.
 */
package unnamed

import android.graphics.Canvas

class PlaceholderCanvasHolder private constructor() {

    val placeholderCanvas: Canvas
        get() = PlaceholderCanvas.canvas

    val mayRenderInSoftware: Boolean
        get() = false
}
