package unnamed

import android.speech.tts.TextToSpeech
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import kotlin.jvm.internal.Ref

/**
 * Stops any ongoing speech, toggles the expanded thread index, then requests the summary
 * when it is missing in automatic mode or its sync has not completed.
 */
class ThreadSummaryAction(
    private val ttsRef: Ref.ObjectRef<TextToSpeech>,
    private val index: Int,
    private val chatPortalMode: PortalConfigurations.Mode?,
    private val threadItem: ConversationThread,
    private val expandedIndex: IntStateDelegate,
    private val onSummaryIconClick: (String?, Int?, Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val tts = ttsRef.element
        if (tts.isSpeaking) {
            tts.stop()
        }
        val current = expandedIndex.getValue()
        // Tapping the expanded row collapses it (-1); tapping any other row expands this one.
        expandedIndex.setValue(if (current == index) -1 else index)
        // Continue to the request in automatic mode with no summary yet, or when the summary sync
        // has not completed; otherwise stop after the toggle.
        if (chatPortalMode != PortalConfigurations.Mode.AUTOMATIC || threadItem.summary != null) {
            if (threadItem.summary?.state != SummaryState.SyncNotCompleted) {
                return
            }
        }
        // Without a thread id, no request is made.
        val threadId = threadItem.threadId ?: return
        onSummaryIconClick(threadId, threadItem.id, false)
    }
}
