/*
 * Holds the context, name, logger callback and two on/off flags for logging and analytics.
 */
package unnamed

import android.content.Context

class CallbackConfig(
    val context: Context?,
    val name: String?,
    val callback: DatabaseLogger,
    val enableLogging: Boolean,
    val enableAnalytics: Boolean
) {
    companion object Companion
}
