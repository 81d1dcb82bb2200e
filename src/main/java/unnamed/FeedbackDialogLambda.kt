/*
 * Shows the feedback dialog for a message whose attachment has a rating, unless isFeedbackExpired
 * on fragment.G() returns true. The rating is passed as an Int, together with the fragment view's
 * context and d_2.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class FeedbackDialogLambda(
    private val message: Message,
    private val fragment: ChatFragment
) {
    suspend fun invoke() {
        val rating =
            message.attachment?.rating
        rating?.let {
            if (!fragment.G().isFeedbackExpired()) {
                LiveChatUtil.showFeedbackDialog(
                    fragment.view?.context,
                    fragment.d_2,
                    message.attachment!!.rating!!.toInt()
                )
            }
        }
    }
}
