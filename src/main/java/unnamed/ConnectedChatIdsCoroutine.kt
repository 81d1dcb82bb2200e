/*
 * Suspending wrapper that returns LiveChatUtil's connected chat IDs; the scope argument goes
 * unused.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

class ConnectedChatIdsCoroutine {
    suspend operator fun invoke(scope: CoroutineScope): ArrayList<String> {
        return LiveChatUtil.getConnectedChatIds()
    }
}
