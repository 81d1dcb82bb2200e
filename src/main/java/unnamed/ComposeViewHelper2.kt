/*
 * Builds the invalidator that draws a compose owner's layer. The default path reuses a pooled
 * invalidator, or creates a graphics-layer one. The forced path tries a render-node invalidator
 * and falls back to a view-based layer inside a container added to the owner once. The pool is a
 * list of references paired with a reference queue, and collected entries are purged before reuse.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView

object ComposeViewHelper2 {

    const val DEFAULT_FLAGS = 0

    /**
     * Creates a [ViewInvalidator] to render the compose tree.
     *
     * Unless [forceLayerUsage] is set, a pooled invalidator that is still reachable
     * is re-used instead of creating a new one.
     */
    fun createNode(
        owner: Owner2,
        drawBlock: Function2<Any?, Any?, Unit>,
        layer: DismissCallbackAction,
        forceLayerUsage: Boolean = false,
    ): ViewInvalidator {
        // The owner must be an AndroidComposeView, or this cast throws.
        val androidComposeView = (owner as AndroidComposeView)

        return if (!forceLayerUsage) {
            val recycled = run {
                val queue = androidComposeView.b2
                // Drop pooled references whose referents were already collected
                while (true) {
                    // Removes from the list each reference the queue reports, so dead entries are
                    // not scanned.
                    val reference = queue.referenceQueue.poll() ?: break
                    queue.list.remove(reference)
                }

                var invalidator: ViewInvalidator? = null
                while (invalidator == null && queue.list.size != 0) {
                    // Takes entries from the end of the list; a cleared reference is discarded and
                    // the loop tries the next one.
                    val recycled = queue.list.removeAt(queue.list.size - 1).get()
                    if (recycled != null) {
                        // Update its properties; it now can (and will) be used for the render.
                        recycled.update(drawBlock, layer)
                        invalidator = recycled
                        break
                    }
                }

                invalidator
            }

            // When no live pooled invalidator remains, a new one is built on a fresh graphics
            // layer.
            recycled ?: DrawStateInvalidator(
                androidComposeView.graphicsContext.createGraphicsLayer(),
                androidComposeView.graphicsContext,
                androidComposeView,
                drawBlock, layer
            )
        } else {
            var view: ViewInvalidator? = null
            // Attempted only while hardware accelerated and G1 is true; one failed creation sets
            // G1 to false, so later calls skip this path.
            if (androidComposeView.isHardwareAccelerated && androidComposeView.G1) {
                try {
                    view = RenderNodeViewInvalidator(
                        androidComposeView,
                        drawBlock, layer
                    )
                } catch (e: Throwable) {
                    // Creation can fail at runtime; stop trying for this view
                    androidComposeView.G1 = false
                }
            }

            if (view == null) {
                // The container is created and added once, stored in J, and shared by later
                // ViewLayers.
                if (androidComposeView.J == null) {
                    // updateDisplayList is first called on a throwaway View, before
                    // shouldUseDispatchDraw picks the container type.
                    if (!ViewLayer.hasRetrievedMethod) {
                        ViewLayer.updateDisplayList(View(androidComposeView.context))
                    }
                    val container = if (ViewLayer.shouldUseDispatchDraw) {
                        ViewLayerContainer(androidComposeView.context)
                    } else {
                        FallbackViewLayerContainer(androidComposeView.context)
                    }
                    androidComposeView.J = container
                    androidComposeView.addView(container, -1)
                }
                val container = androidComposeView.J!!
                view = ViewLayer(
                    androidComposeView,
                    container, drawBlock, layer
                )
            }

            view
        }
    }

    /**
     * Passes true to the owner's w.
     */
    fun markDirty(owner: Owner2) {
        (owner as AndroidComposeView).w(true)
    }
}
