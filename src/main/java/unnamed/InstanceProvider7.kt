/*
 * Hands out one shared ConversationUtsHandler and creates it only on first request.
 */
package unnamed

class InstanceProvider7 private constructor() {

    companion object {

        @JvmStatic
        fun getInstance(): ConversationUtsHandler {

            val lock = ConversationUtsHandler.lock

            // The handler's lock is held across the null check and the assignment, so concurrent
            // first calls create only one handler.
            synchronized(lock) {
                val current = ConversationUtsHandler.instance
                val result = if (current == null) {
                    val value = ConversationUtsHandler()
                    ConversationUtsHandler.instance = value

                    value
                } else current

                return result
            }
        }
    }
}
