/*
 * Handles the answer to the call-recording consent dialog. When consent is given and the
 * fragment's chat has status 2, it ends that chat's timer, reloads the chat off the main thread
 * and passes the new timer values to ChatFragment.q, while starting the call.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handler for call recording consent dialog result.
 */
internal class CallConsentHandler(
    private val fragment: ChatFragment,
) : (Boolean) -> Unit {

    override fun invoke(
        accepted: Boolean,
    ) {

        // A refusal only logs and returns, so no timer or call work happens.
        if (!accepted) {
            LiveChatUtil.log("Call recording consent not accepted")
            return
        }

        val activeChat = fragment.d_2
        // Only a chat with status 2 goes on; a null chat or any other status stops here.
        if (activeChat == null || activeChat.status != 2) {
            LiveChatUtil.log("SalesIQChat is null")
            return
        }

        fragment.lifecycleScope.launch {
            // A positive end time makes a TimerEndThread report the unsent input text with the
            // chat ids.
            if (StringUtils.intValueOrZero(fragment.d_2?.timerEndTime) > 0) {
                val visitorId = fragment.d_2?.visitorid
                val message = fragment.chatViewHolder.messageEditText.text?.toString()
                TimerEndThread(
                    visitorId,
                    message,
                    LiveChatUtil.getSID(),
                    fragment.d_2?.chid,
                ).start()
            }
            fragment.G().endChatTimer(
                activeChat.chid
            )
            fragment.d_2 = withContext(Dispatchers.IO) {
                LiveChatUtil.getChat(activeChat.chid)
            }
            val startTime = StringUtils.longValueOrZero(fragment.d_2?.timerStartTime)
            val duration = StringUtils.intValueOrZero(fragment.d_2?.timerEndTime)
            ChatFragment.q(fragment, startTime, duration)
        }

        // launch does not wait for its coroutine, so this call can run before d_2 is reloaded.
        fragment.G().startCall(
            fragment.requireActivity(),
            fragment.d_2!!,
        )

    }
}
