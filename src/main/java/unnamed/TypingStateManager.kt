package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The typing state of each operator chat (by chat id) and the member it came from, as the service
 * chat handler records them. A chat with no record reads NONE.
 */
object TypingStateManager {
    private val states = ConcurrentHashMap<String, Pair<String?, TypingState>>()

    @JvmStatic
    fun setState(chid: String, nuid: String?, state: TypingState) {
        states[chid] = nuid to state
    }

    @JvmStatic
    fun getState(chid: String): TypingState = states[chid]?.second ?: TypingState.NONE

    @JvmStatic
    fun getTypingUser(chid: String): String? = states[chid]?.first
}
