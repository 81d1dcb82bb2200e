/*
 * Reports ForegroundServiceStartNotAllowedException as a JSON message through
 * SessionManager.runInBackground, and hands every other throwable to delegate.
 */
package unnamed

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build
import android.util.Log
import com.zoho.salesiq.util.SalesIQCache
import org.json.JSONObject

// Reports foreground-service start failures instead of passing them on to the previous handler.
internal class ForegroundExceptionHandler(private val delegate: Thread.UncaughtExceptionHandler?) :
  Thread.UncaughtExceptionHandler {
  override fun uncaughtException(thread: Thread, throwable: Throwable) {
    // The exception class exists only from API 31 (S), so the version check comes first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && throwable is ForegroundServiceStartNotAllowedException) {
      // JSONObject.quote escapes the stack trace into a JSON string. The cached notification info
      // is inserted unquoted.
      SessionManager.runInBackground("""{"type" : "uncaughtException", "message": "start_foreground_exception", "file": "SalesIQUncaughtExceptionHandler", "notification_info" : ${SalesIQCache.getInstance().lastNotificationInfo}, "exception" : ${JSONObject.quote(Log.getStackTraceString(throwable))}}""")
      // Returning here means the delegate never sees this exception.
      return
    }
    // If delegate is null, other throwables go nowhere.
    this.delegate?.uncaughtException(thread, throwable)
  }
}
