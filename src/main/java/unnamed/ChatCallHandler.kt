/*
 * Implements CallApi by routing call operations to use cases, most of them with the current portal
 * from AppUtils. These cover accepting calls, status and media lookups, hold state, invites, and
 * error-driven rejects or conversation closes. Some UI entry points show a toast or launch
 * MainActivity through an intent, and release and refreshState hold and reconnect the shared
 * connection manager. The only instance state is the accepting flag around joinMeeting's accept
 * step.
 */
package unnamed

import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.presentation.transferChat.TransferCallAlertType
import com.zoho.salesiq.presentation.transferChat.transferCallAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatCallHandler(
    private val callUseCase: CallUseCase,
    private val transferCallUseCase: CallTransferHandler,
    pickupChat: PortalConversationUseCase,
    private val rejectTransferUseCase: RejectTransferUseCase,
    private val acceptDirectCallUseCase: AcceptCallHandler,
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CallApi {

    /**
     * Set by joinMeeting before it accepts and cleared afterwards; while it is true, another
     * joinMeeting skips the accept.
     */
    private var accepting = false

    override suspend fun joinMeeting(
        conversationId: String?,
        callId: String?,
        isPortalAgent: Boolean,
        isTransfer: Boolean
    ) {
        if (!accepting) {
            accepting = true
            // Transfer wins over isPortalAgent: with both true, only acceptTransfer runs.
            // Otherwise portal agents accept a direct call as the logged-in user, and all others
            // accept the conversation's media with CallAction.ACCEPT.
            if (isTransfer) {
                transferCallUseCase.acceptTransfer(callId)
            } else if (isPortalAgent) {
                val portal = AppUtils.getCurrentPortal()
                acceptDirectCallUseCase.acceptCall(AppUtils.getLoggedInUserId(), portal, callId)
            } else {
                callUseCase.acceptConnectChatCallUseCase.acceptMedia(
                    AppUtils.getCurrentPortal(),
                    CallAction.ACCEPT,
                    conversationId
                )
            }
        }
        accepting = false
    }

    override fun showToast(activity: Context, message: String?, immediate: Boolean) {
        // A null message returns before anything is built.
        val text = message ?: return
        val displayToast = ActionRunnable(13, activity, text)
        // When not immediate, the runnable is handed to the call-connected alert, which casts
        // activity to Activity, so a non-Activity context throws ClassCastException.
        if (immediate) {
            displayToast.run()
        } else {
            transferCallAlert(
                activity as Activity,
                true,
                TransferCallAlertType.CallConnectedAlert,
                displayToast
            )
        }
    }

    override suspend fun fetchToken(callerChatId: String?): String? {
        // A null id gives null; otherwise the result is the name of the status found for the
        // portal's screen name and this id, or null when there is none.
        val mediaId = callerChatId ?: return null
        return callUseCase.getStatusUseCase.getStatus(AppUtils.getCurrentPortal().screenName, mediaId)?.name
    }

    override fun showAlertDialog(
        activity: Context,
        alertType: AlertDialogType,
        listener: List<String>?,
        callback: ResultCallback2<Boolean>
    ) {
    }

    override fun openLink(
        activity: Context,
        message: String?,
        title: String?,
        sId: String?
    ) {
        // message is stored as the cuid Long, so it must parse as a number or toLong throws
        // NumberFormatException.
        if (message.isNullOrEmpty()) return
        val bundle = Bundle()
        bundle.putInt("id", 199)
        bundle.putInt("pos", DrawerItem.Active.value)
        bundle.putInt("notificationType", 3)
        bundle.putInt("type", 1)
        bundle.putLong("cuid", message.toLong())
        bundle.putString("replay_message", sId ?: "open_keyboard")
        bundle.putInt("status", 3)
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(bundle)
        MultiStrategyHolder.putToken(intent)
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP removes
        // activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    override suspend fun syncData(
        syncAlias: String?,
        resumeTransfer: Boolean
    ) {
    }

    override suspend fun fetchUserInfo(callerChatId: String?) {
        callUseCase.connectedUseCase.fetchMediaUrl(AppUtils.getCurrentPortal().screenName, callerChatId)
    }

    override suspend fun updateStatus(callId: String?, isMuted: Boolean) {
        callUseCase.holdUseCase.updateAudioHoldState(AppUtils.getCurrentPortal(), callId, isMuted)
    }

    override fun release() {
        SalesIQCache.getInstance().setServiceStarted(false)
        // The service is always marked stopped, but the connection is held only while the app is
        // in the background.
        if (!SalesIQApplication.isAppInForeground()) {
            PexConnectionManager.holdPex()
        }
    }

    override suspend fun fetchSession(callerChatId: String?) {
        val result = callUseCase.actionUseCase.sendMediaAction(
            CallAction.INVITE,
            AppUtils.getCurrentPortal().screenName,
            callerChatId
        )
        // Success moves the shared call state to RINGING, and failure reports the error to the
        // ongoing call, if there is one, tagged INVITE.
        if (result.isSuccess) {
            result.getOrNull()
            CallStateHolder.setCallState(CallState2.RINGING)
        }
        if (result.isFailure) {
            val failure = result.errorOrNull()!!
            CallStateHolder.ongoingCall?.updateCallFailed(
                failure,
                "INVITE"
            )
        }
    }

    override suspend fun refreshState() {
        // The refresh runs on the IO dispatcher: the Pex socket reconnects with the stored insid
        // (release holds it; which connect the block ran is inferred).
        withContext(Dispatchers.IO) {
            PexConnectionManager.getInstance().connectUsingStoredInsid()
        }
    }

    override fun onEvent(state: CallState2) {
    }

    override suspend fun logError(
        callAction: CallAction?,
        callId: String?,
        isCaller: Boolean,
        id: String?,
        isTransfer: Boolean,
        forceFailAction: Boolean,
        throwable: Throwable?
    ) {
        // These branches are checked in order, so a transfer REJECT never reaches the caller
        // END/CANCEL branch. In both of the first two branches, id must parse as a Long.
        if (callAction == CallAction.REJECT && isTransfer && !id.isNullOrEmpty()) {
            // The use case takes no auto-reject flag; the request is the same either way.
            rejectTransferUseCase(
                AppUtils.getCurrentPortal(),
                id.toLong(),
                AppUtils.getLoggedInUserId()
            )
            return
        }
        if (isCaller && !id.isNullOrEmpty() && (callAction == CallAction.END || callAction == CallAction.CANCEL)) {
            val chatId = id.toLong()
            // Ends the support action on the application scope (the helper's close launches there).
            conversationsJavaHelper.closeConversation(chatId)
            return
        }
        // Every other case sends the action for callId; with no action there is nothing to send.
        callUseCase.actionUseCase.sendMediaAction(
            callAction ?: return,
            AppUtils.getCurrentPortal().screenName,
            callId
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
