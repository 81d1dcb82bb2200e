/*
 * Returns the shared ChatController, creating it under ChatController.lock on first access so that
 * callers of this getter all receive one instance.
 */
package unnamed

class SingletonProvider5 private constructor() {
    val instance: ChatController
        get() {
            return synchronized(ChatController.lock) {
                if (ChatController.instance == null) {
                    ChatController.instance = ChatController()
                }
                ChatController.instance!!
            }
        }
}
