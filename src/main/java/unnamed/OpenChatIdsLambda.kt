/*
 * Suspend function object that ignores its scope and returns LiveChatUtil.getAllOpenChatIds(),
 * which may be null.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

class OpenChatIdsLambda : suspend (CoroutineScope) -> ArrayList<String>? {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<String>? {
        return LiveChatUtil.getAllOpenChatIds()
    }
}
