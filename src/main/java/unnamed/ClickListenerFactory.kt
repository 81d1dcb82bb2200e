/*
 * Every invocation builds a new ToggleFabClickListener for toggleFab, passing 0.
 */
package unnamed

import android.view.View

private class ClickListenerFactory(private val toggleFab: ToggleFabBase) : () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        return ToggleFabClickListener(toggleFab, 0)
    }
}
