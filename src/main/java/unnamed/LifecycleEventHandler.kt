/*
 * Routes lifecycle callbacks to one of five behaviours chosen by kind, casting target and argument
 * to the types that branch needs. Kind 0 acts only on ON_CREATE, and kind 1 handles ON_RESUME and
 * ON_DESTROY for a navigation entry. Kind 2 pauses or resumes a dispatch queue against a minimum
 * state, kind 3 releases on ON_DESTROY, and any other kind refreshes a permission status on a
 * chosen event. A kind paired with target or argument objects of the wrong types throws
 * ClassCastException at the cast.
 */
package unnamed

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.FragmentNavigator

@Suppress("UNCHECKED_CAST")
class LifecycleEventHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : LifecycleEventListener {
    override fun onStateChanged(owner: LifecycleHost, event: LifecycleEvent) {
        when (kind) {
            0 -> {
                val dispatcher = target as androidx.activity.a
                val host = argument as ComponentActivity

                if (event == LifecycleEvent.ON_CREATE) {
                    dispatcher.e = LifecycleExtensions.dispatcherOf(host)
                    dispatcher.e(dispatcher.g)
                }
            }

            1 -> {
                val navigator = target as FragmentNavigator
                val entry = argument as ArticleEntry
                // Completes the entry's transition on ON_RESUME only while that entry is still
                // listed as in progress; ON_DESTROY below completes it regardless.
                if (event == LifecycleEvent.ON_RESUME &&
                    navigator.b().transitionsInProgress.state.value
                        .contains(entry)
                ) {
                    if (FragmentNavigator.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment " +
                                "$owner view lifecycle reaching RESUMED"
                        )
                    }
                    navigator.b().markTransitionComplete(entry)
                }
                if (event == LifecycleEvent.ON_DESTROY) {
                    if (FragmentNavigator.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment " +
                                "$owner view lifecycle reaching DESTROYED"
                        )
                    }
                    navigator.b().markTransitionComplete(entry)
                }
            }

            2 -> {
                val dispatchObserver = target as LifecycleDispatchObserver
                val registrationJob = argument as CoroutineJob

                // Once the owner is DESTROYED, the registration job is cancelled and the observer
                // detached, so nothing further is dispatched.
                if (owner.lifecycle.currentState == LifecycleState.DESTROYED) {
                    registrationJob.cancel(null)
                    dispatchObserver.detach()
                } else {
                    val currentState = owner.lifecycle.currentState
                    val minState = dispatchObserver.minState
                    val dispatchQueue = dispatchObserver.dispatchQueue
                    // Below minState the queue only pauses. At or above it, the queue resumes and
                    // drains only if it was paused, so repeated events there do nothing.
                    if (currentState < minState) {
                        dispatchQueue.paused = true
                    } else if (dispatchQueue.paused) {
                        if (dispatchQueue.finished) {
                            throw IllegalStateException("Cannot resume a finished dispatcher")
                        }
                        dispatchQueue.paused = false
                        dispatchQueue.drainQueue()
                    }
                }
            }

            3 -> {
                val jobCollector = target as LatestJobCollector
                val conductor = argument as ActionEvent
                if (event == LifecycleEvent.ON_DESTROY) {
                    jobCollector.release(conductor)
                }
            }

            else -> {
                val lifecycleEvent = target as LifecycleEvent
                val holder = argument as PermissionHolder
                val resultState = holder.statusState
                // While the status equals PermissionNone, the matching event leaves it as it is;
                // otherwise the status is read again from currentStatus().
                if (event == lifecycleEvent && resultState.value != PermissionNone) {
                    resultState.value = holder.currentStatus()
                }
            }
        }
    }
}
