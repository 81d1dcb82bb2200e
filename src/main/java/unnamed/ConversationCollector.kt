/*
 * Takes the first emitted value as a Conversation and stores its mapped form in the shared
 * reference. It then cancels the scope, so collection stops after that one value.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ConversationCollector(
    private val conversationRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope
) : FlowCollector3<Any?> {

    override suspend fun emit(value: Any?) {
        value as Conversation

        conversationRef.element = ListFactory.mapConversation(value)
        scope.cancel(null)
    }

}
