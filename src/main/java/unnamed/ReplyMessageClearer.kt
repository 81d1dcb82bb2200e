/*
 * Hides the banner container and resets the banner bias to 0 whenever the collected reply id is
 * null; a non-null id does nothing.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ReplyMessageClearer(private val fragment: ChatFragment)  : suspend (String?) -> Unit {
    override suspend fun invoke(replyMessageUId: String?) {
        if (replyMessageUId == null) {
            RangeUtil.hideView(fragment.chatViewHolder.bannerContainer)
            fragment.setBannerBias(0.0f)
        }
    }
}
