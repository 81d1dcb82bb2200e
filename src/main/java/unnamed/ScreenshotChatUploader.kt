/*
 * Passes a screenshot file with its length, name and message time to ChatFragment.S0, but only
 * when the current activity is a ChatActivity whose last fragment is a ChatFragment; otherwise it
 * returns without effect.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.activities.ChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ScreenshotChatUploader(private val fileName: String, private val file: File, private val messageTime: Long?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var activity = Lifecycle_Api.currentActivity
        if(activity is ChatActivity) {
            var chatFragment = activity.supportFragmentManager?.fragments?.let {
                it.lastOrNull() as? ChatFragment
            }
            if(chatFragment != null) {
                // The length is read on the IO dispatcher, and then control returns to the
                // caller's context.
                val length = withContext(Dispatchers.IO) {
                    FileLengthLoader(file).invoke(this)
                }
                ChatFragment.S0(chatFragment, null, file, "image/jpeg", length, fileName, messageTime, 65)
            }
        }
    }
}
