/*
 * Prepares and starts widget-triggered chats and handles the registration-failure prompt.
 * putTriggerExtras makes a fresh key for each call, records trigger details in ContextProvider2
 * and writes that key into the intent extras. startTriggerChat checks its arguments and then hands
 * the work to triggerChatAction on the app coroutine scope. handleRegistrationState uses the
 * registrationFailureReported flag to report a failure once. It then forwards the outcome to a
 * sign-out callback and clears the callback stored on the application manager.
 */
package unnamed

import android.app.Activity
import android.content.Intent

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

import kotlinx.coroutines.launch

import java.util.UUID

object ChatTriggerHelper {

    val firstLazy = lazy { DatabaseInstanceProvider }
    val secondLazy = lazy { DefaultRepositoryProvider }

    // 为 true 表示尚未上报注册失败
    var registrationFailureReported = true

    fun putTriggerExtras(
        intent: Intent,
        isWidgetInteraction: Boolean,
        waitingDetails: WaitingChatDetails?
    ) {
        // One random UUID serves as the acknowledgement key, the chid extra and the key passed
        // with the details.
        val chid = UUID.randomUUID().toString()
        val trigger = UTSUtil.getBot("widget_interaction", null)
        // Supplied details are used as they are. Otherwise they are built from the
        // widget_interaction bot, whose id and name may be null.
        val details = waitingDetails ?: WaitingChatDetails(
            trigger?.id,
            trigger?.name,
            acknowledgementKey = chid
        )
        ContextProvider2.setTriggerDetails(details, chid)

        val initiateTriggerApi: Boolean
        // The trigger API is flagged when tracking is off, or when a trigger was already requested
        // under a different key. In every other case this call's chid becomes the shared
        // acknowledgement key and the flag stays false.
        if (!UTSUtil.isTrackingEnabled() || (UTSUtil.hasTriggerBeenRequested() && ContextProvider2.acknowledgementKey != chid)) {
            initiateTriggerApi = true
        } else {
            initiateTriggerApi = false
            ContextProvider2.acknowledgementKey = chid
        }
        intent.putExtra("acknowledgement_key", chid)
        intent.putExtra("chid", chid)
        intent.putExtra("is_triggered_chat", true)
        intent.putExtra("is_widget_interaction", isWidgetInteraction)
        intent.putExtra("initiate_trigger_api", initiateTriggerApi)
    }

    fun startTriggerChat(
        activity: Activity,
        chid: String?,
        isThreadChat: Boolean,
        isOnlyWorkingHours: Boolean,
        showAsFullScreen: Boolean,
        isPotentialCaller: Boolean,
        supportSection: SupportSection?,
        onDeparmentChange: Function1<Any?, Unit>?,
        resultCallback: ResultCallback?
    ) {
        // With no chid (empty per StringUtil.isEmpty) and no support section, the call fails at
        // once with invalidArguments. Otherwise it returns before the launched work finishes.
        if (StringUtil.isEmpty(chid) && supportSection == null) {
            resultCallback?.onResult(ChatResult.failure(ChatErrors.invalidArguments))
        } else {
            CoroutineScopes.app.launch {
                triggerChatAction(
                    potentialCaller = isPotentialCaller,
                    showAsFullScreen = showAsFullScreen,
                    chid = chid,
                    supportSection = supportSection,
                    resultCallback = resultCallback,
                    activity = activity,
                    isThreadChat = isThreadChat,
                    onDeparmentChange = onDeparmentChange,
                    isOnlyWorkingHours = isOnlyWorkingHours
                )
            }
        }
    }

    fun handleRegistrationState(
        showOrClear: Boolean,
        signOutCallback: SignOutCallback?
    ) {
        if (showOrClear) {
            val key = PreferenceKey.IsEncryptedSharedPreferenceFailureAcknowledged
            // The flag is cleared before the listener fires, so repeated calls send
            // REGISTRATION_FAILED only once while this object lives.
            if (getBoolean(key) && !getBooleanOrDefault(key, false) && registrationFailureReported) {
                registrationFailureReported = false
                LiveChatUtil.triggerSalesIQListener(
                    "REGISTRATION_FAILED",
                    null,
                    null
                )
                CoroutineScopes.app.launch {
                    registrationFailureAction()
                }
            }
        }
        // An explicit callback takes precedence over the stored one. The stored callback is
        // cleared whichever one was notified.
        val callback = signOutCallback
            ?: ZohoLiveChat.getApplicationManager()?.signOutCallback
        callback?.let {
            if (showOrClear) {
                it.handleAcknowledged()
            } else {
                it.handleDismissed()
            }
            ZohoLiveChat.getApplicationManager()?.signOutCallback = null
        }
    }
}
