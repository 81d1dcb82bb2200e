/*
 * Each call runs InteropUtils.refresh on the captured controller.
 */
package unnamed

class RefreshLambda(private val conversationController: ConversationController): () -> Unit {
  override operator fun invoke(): Unit = InteropUtils.refresh(conversationController)
}
