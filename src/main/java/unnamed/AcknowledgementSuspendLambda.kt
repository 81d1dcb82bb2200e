/*
 * Suspend lambda that looks up a message by its acknowledgement key and returns the string from
 * result().
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public class AcknowledgementSuspendLambda(
  private val acknowledgementKey: String,
) : suspend (CoroutineScope) -> String? {
  public override suspend operator fun invoke(scope: CoroutineScope): String? {
    // The cast throws ClassCastException if the lazy value is another type.
    val receiver = ChatMessageUtils.lazyHandler19.value as MessagesHolder3
    return  (receiver.messagesRepository as MessageRepository).findByAcknowledgementKey(acknowledgementKey).result()
  }
}
