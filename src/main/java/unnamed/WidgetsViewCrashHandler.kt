/*
 * Uncaught-exception handler for a WidgetsView that takes one of three routes. An
 * IllegalStateException whose top stack frame's method name contains owner runs flushState in the
 * view's lifecycle scope. A foreground-service exception is sent to SessionManager.runInBackground
 * as a JSON-style message, and anything else goes to the view's default handler.
 */
package unnamed

import android.util.Log
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView
import com.zoho.salesiq.util.SalesIQCache
import org.json.JSONObject

class WidgetsViewCrashHandler(
    private val view: WidgetsView
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            when {
                e is IllegalStateException &&
                    e.stackTrace[0].methodName.contains("owner", ignoreCase = true) -> {
                    view.lifecycleOwner?.lifecycleScope?.launch { view.flushState() }
                }
                e.isForegroundServiceException() -> {
                    val notification_info = SalesIQCache.getInstance().lastNotificationInfo
                    val exception_data = Log.getStackTraceString(e)
                    SessionManager.runInBackground("{\"type\" : \"WidgetsView\", \"message\": \"start_foreground_exception\", \"file\": \"WidgetsView\", \"notification_info\" : $notification_info, \"exception\" : ${JSONObject.quote(exception_data)}}")
                }
                else -> view.defaultHandler?.uncaughtException(thread, e)
            }
        } catch (ex: Throwable) {
            // Any failure while handling, including an empty stack trace at index 0, falls back to
            // the default handler with the original exception.
            view.defaultHandler?.uncaughtException(thread, e)
        }
    }
}
