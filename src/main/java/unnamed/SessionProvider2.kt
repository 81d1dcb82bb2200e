/*
 * Function object creating a new ChatFormManager from ChatDependencies.getChatState() on every
 * call.
 */
package unnamed

class SessionProvider2 : () -> ChatFormManager {
    override fun invoke(): ChatFormManager {
        return ChatFormManager(ChatDependencies.getChatState())
    }

}
