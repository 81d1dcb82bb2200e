/*
 * On each call, returns the MessageRepository that getInstance gives for the controller's
 * application.
 */
package unnamed

class ProviderLambda(private val chatController: ChatController) :
    () -> MessageRepository {
    override fun invoke(): MessageRepository {
        return MessageRepository.getInstance(chatController.getApplication())
    }
}
