package unnamed

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Ref

/**
 * Once the view is attached, ties its composition to the view tree's lifecycle
 * and stores the resulting disposer in [disposerRef].
 */
class ComposeViewAttachListener(
    @JvmField val view: AbstractComposeView,
    @JvmField val disposerRef: Ref.ObjectRef<ikg?>
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val view = this.view
        // If the view tree has no lifecycle owner, the view is named in a message passed to vm7.c.
        val lifecycleOwner = o8c.g(view)
            ?: vm7.c("View tree for " + view + " has no ViewTreeLifecycleOwner")
        disposerRef.element = gl8.b(view, lifecycleOwner.getLifecycle())
        // The listener is removed after the first attach, so re-attaching never creates a second
        // disposer. Detach does nothing.
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
