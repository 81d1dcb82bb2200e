package unnamed

import android.content.Context

enum class AgentStatus(val statusCode: Int, private val messageRes: Int) {
    AVAILABLE(1, 2132085184),
    BUSY(3, 2132085185),
    ENGAGED(6, 2132085186),
    IDLE(4, 2132085187),
    ON_BREAK(7, 2132085190),
    OFFLINE(0, 2132085188);

    fun resolve(context: Context): String = context.resources.getString(messageRes)

    companion object {
        // Unknown status codes map to OFFLINE, so any code still resolves to a message.
        @JvmStatic
        fun fromStatus(status: Int): AgentStatus = entries.firstOrNull { it.statusCode == status } ?: OFFLINE

        @JvmStatic
        fun getStatusMessage(context: Context, status: Int): String = fromStatus(status).resolve(context)

        @JvmStatic
        fun getCrossAppStatusMessage(context: Context, status: Int): String = getStatusMessage(context, status)

        // Tries status first, then fallbackStatus, and finally OFFLINE if neither code matches an
        // entry.
        @JvmStatic
        fun getDisplayStatusMessage(context: Context, status: Int, fallbackStatus: Int): String =
            (entries.firstOrNull { it.statusCode == status } ?: fromStatus(fallbackStatus)).resolve(context)
    }
}
