/*
 * Tracks the image target for a view and restarts its request across attach and detach. Attaching
 * re-enqueues the stored initial request and marks the target restartable, so the next
 * obtainTarget call on the main thread reuses it instead of creating a new one.
 */
package unnamed

import android.os.Looper
import android.view.View
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Job

internal class ViewRequestTracker(
    val view: View,
) : View.OnAttachStateChangeListener {

    var target: ViewTargetImpl? = null
        private set
    var requestDelegate: ViewTargetRequestDelegate? = null
    var pendingJob: Job? = null
    var restartable = false

    @Synchronized
    fun obtainTarget(): ViewTargetImpl {
        val target = target
        if (target != null && Looper.myLooper() == Looper.getMainLooper() && restartable) {
            // The flag is consumed, so each attach allows only one reuse.
            restartable = false
            return target
        }
        // Otherwise any pending job is cancelled and a fresh target replaces the old one.
        pendingJob?.cancel()
        pendingJob = null
        return ViewTargetImpl(view).also { this.target = it }
    }

    override fun onViewAttachedToWindow(v: View) {
        val delegate = requestDelegate ?: return
        restartable = true
        delegate.imageLoader.enqueue(delegate.initialRequest)
    }

    override fun onViewDetachedFromWindow(v: View) {
        requestDelegate?.apply {
            val lifecycle = lifecycle
            // Detaching cancels the running job and removes both the target and the delegate as
            // lifecycle observers.
            job.cancel()
            target?.let {
                lifecycle.removeObserver(it)
            }
            lifecycle.removeObserver(this)
        }
    }
}
