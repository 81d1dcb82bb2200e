/*
 * Routes lifecycle events from one owner to one of several targets, choosing the handling by the
 * integer kind fixed at construction. Each branch casts target, and sometimes the sender, to the
 * type it expects, so a mismatched pair throws ClassCastException once that branch runs. Most
 * branches act only on chosen events such as ON_CREATE, ON_START, ON_STOP or ON_DESTROY. Kinds 1
 * and 3 pass on the target state of every event.
 */
package unnamed

import android.util.Log
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView

class LifecycleDispatcher(val target: Any, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(sender: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // When the fragment is destroyed, the navigator's in-progress transition for the entry
            // tagged with that fragment is marked complete.
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val closingFragment = sender as Fragment
                    val navigator = target as FragmentNavigator
                    // The last entry in transition that belongs to the destroyed fragment
                    val matchingEntry = (navigator.state.transitionsInProgress.delegate.value as Iterable<*>).lastOrNull { (it as ChatEntry).id == closingFragment.tag } as ChatEntry?
                    if (matchingEntry != null) {
                        // The message is written only when the navigator's verbose logging is on.
                        if (FragmentNavigator.isVerboseLoggingEnabled()) {
                            Log.v("FragmentNavigator", "Marking transition complete for entry $matchingEntry due to fragment $sender lifecycle reaching DESTROYED")
                        }
                        navigator.state.markTransitionComplete(matchingEntry)
                    }
                }
            }
            // targetState is the state the owner is in once this event has been handled.
            1 -> (target as ConnectionState2).updateState(event.targetState)
            2 -> {
                val streamingViewModel = target as StreamingViewModel
                // Streaming counts as active from ON_CREATE until ON_DESTROY; other events leave
                // the flag unchanged.
                if (event == Lifecycle.Event.ON_CREATE) {
                    streamingViewModel.updateIsStreamingActiveState(true)
                } else {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        streamingViewModel.updateIsStreamingActiveState(false)
                    }
                }
            }
            3 -> {
                val note = target as ArticleCollector
                // The host state is recorded even when content is null, but entries are updated
                // only when content is set.
                note.hostState = event.targetState
                if (note.content != null) {
                    for (entry in CollectionUtils3.toMutableList(note.entries) as ArrayList<ChatEntry>) {
                        // Both the inner entry and its impl get the new state before updateState
                        // runs.
                        entry.impl.entry.hostState = event.targetState
                        entry.impl.hostState = event.targetState
                        entry.impl.updateState()
                    }
                }
            }
            4 -> {
                val reg = target as StateRegistry
                // restored is true from ON_START until ON_STOP; other events leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    reg.restored = true
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        reg.restored = false
                    }
                }
            }
            5 -> {
                val view = target as AbstractComposeView
                // Disposal happens only on destroy, so the composition lives as long as the owner.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    view.disposeComposition()
                }
            }
            else -> {
                // Every kind other than 0 through 5 lands here, negative kinds included.
                val d = target as WidgetsView
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // On destroy, the saved default exception handler is restored, the loading
                    // observer is removed and the scope is cancelled with no cause.
                    Thread.setDefaultUncaughtExceptionHandler(d.defaultHandler)
                    val dr = d.widgetsLiveData
                    dr.removeObserver(d.loadingObserver)
                    CoroutineScopeUtils.cancelScope(d.scope, null)
                }
            }
        }
    }
}
