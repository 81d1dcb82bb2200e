/*
 * Runnable that scrolls a RecyclerView vertically by a fixed pixel offset and logs the scroll. The
 * mode only picks the log message, because both branches scroll the same way.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.utils.LiveChatUtil

class ScrollToBottomRunnable(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val offset: Int,
    @JvmField val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The x delta is 0, so only vertical scrolling happens.
                recyclerView.scrollBy(0, offset)
                LiveChatUtil.log("ChatRecyclerView: Scrolling to full bottom(Item count 1)")
            }
            else -> {
                recyclerView.scrollBy(0, offset)
                LiveChatUtil.log("ChatRecyclerView: Scrolling to bottom(Item count 1)")
            }
        }
    }
}
