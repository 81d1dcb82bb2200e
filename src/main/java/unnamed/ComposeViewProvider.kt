/*
 * Each invocation of this function object returns AndroidComposeView.e applied to the wrapped
 * view.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

class ComposeViewProvider(private val view: AndroidComposeView) : () -> zm {
    override fun invoke(): zm {
        return AndroidComposeView.e(view)
    }
}
