/*
 * Starts a call from the activity. It first waits for the floating button's show animation, stops
 * if a call is already running, then asks the config to start a call. The callback passed with
 * that request swaps the button for the call layout and indicator. On success, a false second side
 * effect opens the pre-chat form marked for a call. Otherwise a chat is created and its message
 * posted. That chat is then left as missed, or, when the status is CallOnline, started and handed
 * to the view model as a new call.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun SalesIQActivity.startCallCoroutine() {
    // Suspends until the animation's completion lambda resumes it, so no call logic runs
    // mid-animation.
    suspendCoroutine<Unit> { continuation ->
        binding.fabLayout.animateVisibility(true) {
            continuation.resume(Unit)
        }
    }

    if (AppConfig2.isCallInProgress()) {
        ErrorLogger.showMessage(binding.root, binding.fabLayout.baseFab, R.string.siq_call_already_in_progress, null)
        return
    }

    val result = AppConfig2.getInstance().startCall(this, null) { isCallMode ->
        this.isCallMode = isCallMode
        if (isCallMode) {
            binding.fabLayout.setVisibility(View.GONE)
            callLayout.visible()
            binding.callIndicator.setVisibility(View.VISIBLE)
        } else {
            binding.fabLayout.setVisibility(View.VISIBLE)
            callLayout.gone()
            binding.callIndicator.setVisibility(View.GONE)
        }
    }
    if (result.isSuccess()) {
        val sideEffects = result.getSideEffects() as Pair<AppStatus, Boolean>?
        if (sideEffects != null && !sideEffects.second) {
            val intent = Intent(this, PreChatFormActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("requested_for_call_type_chat", true)
            // The form may finish on call only when the activity was opened with navigate_to equal
            // to calls_form.
            bundle.putBoolean("can_finish_activity_on_call", if (getIntent().getExtras()?.getString("navigate_to") == "calls_form") true else false)
            var acknowledgementKey = getIntent().getExtras()?.getString("acknowledgement_key", null as String?)
            if (acknowledgementKey != null) {
                // An acknowledgement key that fails StringUtils.isValid is dropped rather than
                // forwarded.
                if (!StringUtils.isValid(acknowledgementKey)) {
                    acknowledgementKey = null
                }
                if (acknowledgementKey != null) {
                    bundle.putString("acknowledgement_key", acknowledgementKey)
                }
            }
            // The form receives this fixed chat id rather than one from a created chat.
            bundle.putString("chid", "temp_call_chid")
            intent.putExtras(bundle)
            startActivity(intent)
            return
        }

        val (chat, message) = AppConfig2.getInstance().createChat(null, null, null)
        var localChat = chat
        // A null chat ends the flow after logging, so nothing is posted or left.
        if (localChat == null) {
            LiveChatUtil.log("Chat creation failed")
            return
        }

        message?.let {
            ChatMessageUtils.postMessage(it)
        }

        val statusPair = result.getSideEffects() as Pair<AppStatus, Boolean>?
        if (statusPair?.first != AppStatus.CallOnline) {
            viewModel.leaveAsMissedCall(localChat, message)
            return
        }

        val startResult = AppConfig2.startConversation(this@startCallCoroutine, localChat, true)
        // When starting fails, the view model is not told about the call.
        if (startResult.isSuccess()) {
            val callResult = startResult.getSideEffects() as CallResult?
            viewModel.initiateNewChatCall(localChat, message, callResult)
        }
    }
}
