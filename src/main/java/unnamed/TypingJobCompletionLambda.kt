/*
 * Reacts to a typing job ending by passing a TypingMessageCancelRemovalLambda for the same entity
 * to kmi.F with the launch scope; normal completion and any other error do nothing.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import java.util.concurrent.CancellationException

class TypingJobCompletionLambda(
    private val launchScope: qv3,
    private val handler: ChatMessagesManager,
    private val messageEntity: MessageEntity
) : (Throwable?) -> Unit {

    override operator fun invoke(throwable: Throwable?) {
        // a cancelled job still has to clear the typing state
        if (throwable is CancellationException) {
            kmi.F(launchScope, null, null, TypingMessageCancelRemovalLambda(handler, messageEntity), 3)
        }
    }
}
