/*
 * Builds the cleanup function for a Compose view's composition. An attached view has its disposal
 * tied to its view tree's lifecycle. An unattached view gets an attach listener, and the returned
 * function runs whichever disposer currently sits in the shared slot.
 */
package unnamed

import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Ref

object ComposeViewDisposerFactory : DisposerFactory {

    override fun createDisposer(view: AbstractComposeView): () -> Unit {
        if (view.isAttachedToWindow) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
                ?: unfold<Nothing>("View tree for $view has no ViewTreeLifecycleOwner")
            return SideSheetHelper.disposeCompositionOnLifecycle(
                view,
                lifecycleOwner.lifecycle
            )
        }

        // Not attached yet: the listener and the returned function share one disposer slot.
        val disposer = Ref.ObjectRef<() -> Unit>()
        val listener = ComposeViewAttachListener(view, disposer)
        view.addOnAttachStateChangeListener(listener)
        disposer.element = ViewDetachLambda(view, listener)
        return DisposerInvoker(disposer)
    }
}
