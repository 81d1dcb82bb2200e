/*
 * Applies one boolean to one of several targets, chosen by the kind code given at construction.
 * run casts target to the type that kind expects, so a mismatched pair throws ClassCastException.
 * Most branches compare against the current value first and act only on a real change. The
 * secondary constructor fixes kind 6 for chat fragments.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.salesiq.ChatTranscriptFragment

class StateChangeRunnable(
    val target: Any,
    val enabled: Boolean,
    val kind: Int
) : Runnable {
    constructor(target: ChatFragment, enabled: Boolean) : this(target, enabled, 6)

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as PlayerStateHolder
                val components = holder.components
                val player = components.player
                // Listeners receive the value read back after the assignment, and only after the
                // analytics collector has been told.
                if (player.skipSilenceEnabled != enabled) {
                    player.skipSilenceEnabled = enabled
                    player.analyticsCollector.onSkipSilenceEnabledChanged(enabled)
                    for (listener in player.listeners) {
                        listener.onSkipSilenceEnabledChanged(player.skipSilenceEnabled)
                    }
                }
            }
            1 -> {
                val dispatcher = target as EventDispatcher3
                val listener = dispatcher.listener
                val state = listener.state
                if (state.isHidden != enabled) {
                    state.isHidden = enabled
                    // Event 23 carries the new flag with a fixed second argument of 2; nothing is
                    // sent when the flag is unchanged.
                    state.eventDispatcher.sendEvent(
                        23, StateEvent(enabled, 2)
                    )
                }
            }
            2 -> {
                val parser = target as PathDataParser
                val source = parser.source as RecordingSource
                if (source.isSilenced != enabled) {
                    source.isSilenced = enabled
                    source.applySilence()
                } else {
                    // A repeated value only logs a warning; applySilence is not called.
                    Logger3.warn("Recorder", "Audio source silenced transitions to the same state $enabled")
                }
            }
            3 -> {
                val callback = target as AudioProcessorCallback
                val processor = callback.processor as AudioProcessor
                // The paused flag is set every time, but refresh happens only while the processor
                // is STARTED.
                processor.isPaused = enabled
                if (processor.state === ProcessorState.STARTED) {
                    processor.refresh()
                }
            }
            4 -> {
                val control = target as CameraControlState
                if (control.isActive != enabled) {
                    control.isActive = enabled
                    if (enabled) {
                        // On activation, a pending update is replayed once: its future's listener
                        // runs on the control's executor, and pendingUpdate is cleared.
                        if (control.pendingUpdate) {
                            val session = control.session
                            AppUtils.wrapFuture(UiHelpers.asFuture(DelegatingCallback(session, 5)))
                                .addListener(SwitchRunnable2(control, 14), control.executor)
                            control.pendingUpdate = false
                        }
                    } else {
                        // On deactivation, any outstanding completer fails with this exception and
                        // is then cleared, so it completes at most once.
                        val exception: Throwable = CameraException("The camera control has became inactive.")
                        val completer: FutureCompleter? = control.completer
                        if (completer != null) {
                            completer.completeExceptionally(exception)
                            control.completer = null
                        }
                    }
                }
            }
            5 -> {
                val session = target as CameraSession
                session.enabled = enabled
                // Reopening is attempted only when enabling a session that is still PENDING_OPEN.
                if (enabled && session.state === SessionState.PENDING_OPEN) {
                    session.updateSession(false)
                }
            }
            6 -> {
                val fragment = target as ChatFragment
                if (enabled) {
                    fragment.C0()
                }
            }
            7 -> {
                ChatTranscriptFragment.q0(target as ChatTranscriptFragment, enabled)
            }
            else -> {
                // Any kind outside 0 through 7 lands here; l0(0) runs only when enabled, while b()
                // runs every time.
                val fragment = target as PrechatFormFragment
                if (enabled) {
                    fragment.a_3.l0(0)
                }
                fragment.e_2.b()
            }
        }
    }
}
