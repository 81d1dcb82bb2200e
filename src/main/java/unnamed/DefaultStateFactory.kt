/*
 * Holds a factory lambda that builds a new MessageSender7 on the shared chat repository each time
 * it is called.
 */
package unnamed

val DefaultStateFactory = {
                MessageSender7(repository = ChatMessageUtils.chatRepository)
            }
