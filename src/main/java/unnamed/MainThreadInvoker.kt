/*
 * Runs a function on the main thread, directly if already there, otherwise posted via the owner's
 * handler, which is created once and cached.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class MainThreadInvoker(private val owner: MainThreadHost) : (() -> Unit) -> Unit {
    override fun invoke(function: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function()
        } else {
            (owner.handler ?: Handler(Looper.getMainLooper()).also { owner.handler = it }).post { function() }
        }
    }
}
