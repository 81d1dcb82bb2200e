/*
 * Maps integer agent status codes to localized status strings. Any unknown code resolves to
 * OFFLINE. The display variant tries the primary code first and then falls back to a second code,
 * which itself falls back to OFFLINE.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.R

enum class AgentStatus(val statusCode: Int, private val messageRes: Int) {
    AVAILABLE(1, R.string.status_available),
    BUSY(3, R.string.status_busy),
    ENGAGED(6, R.string.status_engaged),
    IDLE(4, R.string.status_idle),
    ON_BREAK(7, R.string.status_break),
    OFFLINE(0, R.string.status_offline);

    fun resolve(context: Context): String = context.resources.getString(messageRes)

    companion object {
        @JvmStatic
        fun fromStatus(status: Int): AgentStatus = entries.firstOrNull { it.statusCode == status } ?: OFFLINE

        @JvmStatic
        fun getStatusMessage(context: Context, status: Int): String = fromStatus(status).resolve(context)

        @JvmStatic
        fun getCrossAppStatusMessage(context: Context, status: Int): String = getStatusMessage(context, status)

        @JvmStatic
        fun getDisplayStatusMessage(context: Context, status: Int, fallbackStatus: Int): String =
            (entries.firstOrNull { it.statusCode == status } ?: fromStatus(fallbackStatus)).resolve(context)
    }
}
