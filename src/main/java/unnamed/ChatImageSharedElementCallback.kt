/*
 * During a transition, clips shared-element views named "chatImageTransition" to the given bounds,
 * and removes that clip when the transition ends; views under other names are untouched.
 */
package unnamed

import android.app.SharedElementCallback
import android.graphics.Rect
import android.view.View

class ChatImageSharedElementCallback(
    private val clipBounds: Rect?
) : SharedElementCallback() {
    override fun onSharedElementStart(
        sharedElementNames: MutableList<String>,
        sharedElements: MutableList<View>,
        sharedElementSnapshots: MutableList<View>
    ) {
        // Names and views are parallel lists, so index i pairs each name with its view; a null
        // clipBounds leaves the view unclipped.
        for (i in sharedElementNames.indices) {
            if ("chatImageTransition" == sharedElementNames[i]) {
                sharedElements[i].clipBounds = clipBounds
            }
        }
        super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)
    }

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>,
        sharedElements: MutableList<View>,
        sharedElementSnapshots: MutableList<View>
    ) {
        for (i in sharedElementNames.indices) {
            if ("chatImageTransition" == sharedElementNames[i]) {
                // Clearing clipBounds lets the view draw in full once the transition has settled.
                sharedElements[i].clipBounds = null
            }
        }
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
    }
}
