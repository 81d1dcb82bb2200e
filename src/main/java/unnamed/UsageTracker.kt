package unnamed

/**
 * The usage event waiting to be recorded (ConversationsFragment records it on a conversation
 * click and then clears it). Nothing sets one, so currentEvent stays null until a
 * caller does.
 */
object UsageTracker {
    private var event: String? = null

    @JvmStatic
    fun currentEvent(): String? = event

    @JvmStatic
    fun clear() {
        event = null
    }
}
