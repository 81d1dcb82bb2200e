/*
 * Runs a function immediately when called on the Compose view's handler thread, and otherwise
 * posts it to that handler.
 */
package unnamed

import android.os.Looper
import androidx.compose.ui.platform.AndroidComposeView

class MainThreadRunner(private val view: AndroidComposeView) : (() -> Unit) -> Unit {
    override fun invoke(function: () -> Unit) {
        if (view.handler?.looper == Looper.myLooper()) {
            function()
        } else {
            view.handler?.post { function() }
        }
    }
}
