/*
 * Creates a text input session bound to the given compose view, its text input service and the
 * supplied scope.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

import kotlin.jvm.internal.Lambda

class TextInputSessionLambda(private val view: AndroidComposeView) :
    Lambda<TextInputSessionImpl>(1), (TaskScope) -> TextInputSessionImpl {

    override fun invoke(scope: TaskScope): TextInputSessionImpl {
        return TextInputSessionImpl(view, view.textInputService, scope)
    }
}
