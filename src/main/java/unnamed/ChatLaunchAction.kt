/*
 * Reacts to a Result2 in one of two ways, chosen by which constructor built the object. The
 * constructor taking a Context and an Intent sets mode 1: on success the result data is attached
 * to the intent as payload and a notification is shown, and on failure nothing happens. The
 * callback-pair constructor sets mode 0: run then opens a chat window, resumes an existing chat,
 * or reports an error to the success and failure callbacks through OpenChatLambda.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class ChatLaunchAction : ResultCallback {
    val mode: Int
    /**
     * context, intent, bitmap and bundle hold different types per mode; in mode 0 they carry the
     * failure callback, the success callback, the activity and the department. The casts in run
     * must match the constructor that filled them, or a ClassCastException follows.
     */
    val context: Any
    val intent: Any
    val bitmap: Any?
    val bundle: Any?
    val chatId: String?
    val chatTitle: String?
    val visitorName: String?

    constructor(
        context: Context,
        intent: Intent,
        bitmap: Bitmap?,
        arguments: Bundle?,
        chatId: String?,
        chatTitle: String?,
        visitorName: String?
    ) {
        this.mode = 1
        this.intent = intent
        this.context = context
        this.chatId = chatId
        this.chatTitle = chatTitle
        this.visitorName = visitorName
        this.bitmap = bitmap
        this.bundle = arguments
    }

    constructor(
        chatId: String?,
        chatTitle: String?,
        onSuccess: ResultCallback,
        onFailure: ResultCallback,
        activity: Activity,
        visitorName: String?,
        department: Channel.Department?
    ) {
        this.mode = 0
        this.chatId = chatId
        this.chatTitle = chatTitle
        this.intent = onSuccess
        this.context = onFailure
        this.bitmap = activity
        this.visitorName = visitorName
        this.bundle = department
    }

    /**
     * Any mode other than 0 takes the notification branch.
     */
    override fun run(result: Result2) {
        when (mode) {
            0 -> {
                val success = intent as ResultCallback
                val failure = context as ResultCallback
                val activity = bitmap as Activity
                // Below, a local Ref named chatId shadows the property and starts with a null
                // element; it is filled only when an existing chat is found, and this.chatId still
                // means the constructor value.
                val department = bundle as Channel.Department?
                val chatId = Ref.ObjectRef<String?>()
                val title = chatTitle
                val name = visitorName
                if (result.isSuccess()) {
                    // Opening a new chat needs a connection; when offline, the callbacks get
                    // NO_NETWORK and a no-internet message is shown instead.
                    if (NetworkState.isConnected()) {
                        OpenChatLambda.`invokeSuspend$lambda$7$openChatWindow$default`(
                            title, success, failure, activity, name, department, chatId, false, null, false, 896, null
                        )
                    } else {
                        OpenChatLambda.reportStatus(success, failure, title, ChatErrors.NO_NETWORK)
                        ErrorLogger.showMessage(R.string.livechat_common_nointernet)
                    }
                } else {
                    val error = result.getError()
                    // CHAT_EXISTS may be recoverable: the existing chat is looked up by the
                    // constructor's chatId, and only status 3 or 4 counts as resumable.
                    if (error == ChatErrors.CHAT_EXISTS) {
                        val chat = LiveChatUtil.getChatWithAnyId(this.chatId)
                        var resumable = false
                        if (chat != null) {
                            chatId.element = chat.getChid()
                            val status = chat.getStatus()
                            if (status == 4 || status == 3) resumable = true
                        }
                        if (resumable) {
                            // With multiple chats disabled, any open chat blocks resuming.
                            if (LiveChatUtil.isMultipleChatsDisabled()) {
                                val openIds = LiveChatUtil.getAllOpenChatIds()
                                if (openIds.isNotEmpty()) {
                                    OpenChatLambda.reportStatus(success, failure, title, ChatErrors.MULTIPLE_CHATS_DISABLED)
                                    return
                                }
                            }
                            // Resuming passes true and the found chat, with chatId's element
                            // already set to that chat's getChid value.
                            if (LiveChatUtil.isReopenEnabled()) {
                                OpenChatLambda.`invokeSuspend$lambda$7$openChatWindow$default`(
                                    title, success, failure, activity, name, department, chatId, true, chat, false, 512, null
                                )
                            } else {
                                OpenChatLambda.reportStatus(success, failure, title, ChatErrors.REOPEN_DISABLED)
                            }
                            // A CHAT_EXISTS result whose chat is missing or has another status
                            // falls through and is reported below as its own error.
                            return
                        }
                    }
                    // NON_BLOCKING is the one error after which the window still opens.
                    if (result.getError() == ChatErrors.NON_BLOCKING) {
                        OpenChatLambda.reportStatus(success, failure, title, ChatErrors.NON_BLOCKING)
                        OpenChatLambda.`invokeSuspend$lambda$7$openChatWindow$default`(
                            title, success, failure, activity, name, department, chatId, false, null, false, 384, null
                        )
                    } else {
                        // A failed result must carry an error here, because !! throws on null.
                        OpenChatLambda.reportStatus(success, failure, title, result.getError()!!)
                    }
                }
            }
            else -> {
                val intent = intent as Intent
                val context = context as Context
                val bitmap = bitmap as Bitmap?
                val bundle = bundle as Bundle?
                if (result.isSuccess()) {
                    // The cast throws unless getData returns a Parcelable.
                    intent.putExtra("payload", result.getData() as Parcelable)
                    LibraryNotificationManager.showNotification(
                        context,
                        intent,
                        bitmap,
                        bundle,
                        chatId,
                        chatTitle,
                        visitorName
                    )
                }
            }
        }
    }
}
