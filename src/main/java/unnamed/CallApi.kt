/*
 * Members that do not suspend act on a Context or tear the module down. Suspending members must be
 * called from a coroutine.
 */
package unnamed

import android.content.Context

/**
 * What the call module asks of the host app: its calls to the host's server, its dialogs and its
 * state events.
 */
interface CallApi {
    fun showToast(context: Context, msg: String?, isError: Boolean)

    /**
     * The dialog's Boolean outcome comes back through onResultCallback instead of a return value.
     */
    fun showAlertDialog(
        context: Context,
        alertDialogType: AlertDialogType,
        permissions: List<String>?,
        onResultCallback: ResultCallback2<Boolean>,
    )

    fun openLink(context: Context, articleId: String?, linkId: String?, quickReplySequence: String?)

    fun release()

    suspend fun fetchToken(mediaId: String?): String?

    suspend fun refreshState()

    fun onEvent(callState: CallState2)

    suspend fun fetchSession(conversationId: String?)

    suspend fun fetchUserInfo(mediaId: String?)

    suspend fun joinMeeting(mediaId: String?, url: String?, hasVideo: Boolean, hasAudio: Boolean)

    suspend fun updateStatus(mediaId: String?, isMuted: Boolean)

    /**
     * Only isDirectCall, isManual and hasAudio are required; the action, IDs and error may all be
     * null.
     */
    suspend fun logError(
        action: CallAction?,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        isManual: Boolean,
        hasAudio: Boolean,
        error: Throwable?
    )

    suspend fun syncData(conversationId: String?, isDirectCall: Boolean)
}
