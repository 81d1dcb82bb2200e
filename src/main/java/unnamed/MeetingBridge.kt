/*
 * Declares what a meeting integration must supply: event handling and release, suspending calls
 * that fetch tokens, sessions and user info, join meetings, update status and sync data, plus UI
 * helpers for links, toasts and alert dialogs.
 */
package unnamed

import android.content.Context

interface MeetingBridge {
    fun onEvent(event: CallState2)
    fun release()
    /**
     * Suspending calls return Any?, so callers cast results themselves.
     */
    suspend fun fetchToken(sessionId: String): Any?
    suspend fun joinMeeting(sessionId: String, token: String, autoJoin: Boolean, isVideoEnabled: Boolean): Any?
    suspend fun fetchSession(sessionId: String): Any?
    suspend fun updateStatus(message: String, delay: Boolean): Any?
    suspend fun syncData(sessionId: String, force: Boolean): Any?
    suspend fun fetchUserInfo(userId: String): Any?
    suspend fun refreshState(): Any?
    fun openLink(context: Context,linkUrl: String, method: String,data: String)
    fun showToast(context: Context,message: String, isError: Boolean)
    suspend fun showAlertDialog(
        context: Context,
        model: AlertDialogType,
        buttons: List<*>
    )
    /**
     * Reports a failed call action with its message, source, flags and optional cause.
     */
    suspend fun logError(
        action: CallAction,
        message: String,
        code: Boolean,
        source: String,
        shouldRetry: Boolean,
        flag: Boolean,
        error: Throwable?
    ): Any?
}
