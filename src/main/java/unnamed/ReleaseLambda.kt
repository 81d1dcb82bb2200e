/*
 * Releases the controller's delegate and returns true on every call.
 */
package unnamed

class ReleaseLambda(val conversationController: ConversationController
):Function0<Boolean>{
    override fun invoke(): Boolean {
        conversationController.delegate.release()
        return true
    }
 }
