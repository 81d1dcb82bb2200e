/*
 * Takes the pending screenshot from ChatConfig2, copies it through ImageUtils.putImageInSdcard and
 * clears the pending state. If the chat window must open, it launches uploadImage on the
 * background scope for a known chat and starts ChatActivity for the cached chat id; otherwise
 * ScreenshotChatUploader runs on the main scope.
 */
package unnamed

import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenshotShareAction(private val openChatWindow: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val uri = ChatConfig2.screenshotFile
        var fileName = uri!!.name
        val file = ImageUtils.putImageInSdcard(uri, fileName)
        ChatConfig2.screenshotPending = false
        ChatConfig2.screenshotFile = null
        // The part after the first "_" of the captured file name is the message time
        val messageTime = fileName.split("_")[1].toLongOrNull()

        val chat : SalesIQChat? = LiveChatUtil.getChat(ChatMessageUtils.cachedValue)
        // True when the caller asks for the window, or when a ChatActivity is current but shows a
        // chat other than the cached id.
        var openChatActivity = (openChatWindow) || (if(Lifecycle_Api.currentActivity is ChatActivity) PreferenceStore.getInstance().activeChatId != ChatMessageUtils.cachedValue else false)
        // For example, the name "a_42_b.jpg" gives messageTime 42 and "screenshot_42.jpg", while
        // "a_42.jpg" splits to "42.jpg", so messageTime is null and the name becomes
        // "screenshot_null.jpg".
        fileName = "screenshot_" + messageTime + ".jpg"
        if(openChatActivity){
            if(chat != null) {
                val screenshot = file!!
                AppScope.backgroundScope.launch {
                    uploadImage(
                        messageTime,
                        screenshot,
                        chat,
                        fileName
                    )
                }
            }
            val app = MobilistenInitProvider.application()
            if (app != null) {
                val intent = Intent(MobilistenInitProvider.application(), ChatActivity::class.java)
                // This flag is needed because the activity is started from the application
                // context, not from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("chid", ChatMessageUtils.cachedValue)
                app.startActivity(intent)
            }
        }else {
            AppScope.mainScope.launch {
                ScreenshotChatUploader(fileName, file, messageTime).invoke(this)
            }
        }
    }
}
