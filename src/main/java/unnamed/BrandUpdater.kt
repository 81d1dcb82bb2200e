/*
 * Syncs a brand list through the repository. When the sync reports a change (first flag), it posts
 * a `MainThreadTask` carrying the second flag and the code 1 to the main handler, but only if an
 * application manager exists. The repository result is returned as-is in every case.
 */
package unnamed

import android.os.Handler
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil

class BrandUpdater(private val brandRepository: ChatRepository) {

    suspend fun updateBrands(brands: Array<ChatType>): SalesIQResult<Pair<Boolean, Boolean>> {
        val result = brandRepository.syncBrands(brands.toList())

        if (result.isSuccess) {
            val pair = result.value
            try {
                // A failed result, or a success whose first flag is false, posts nothing.
                if (pair.first) {
                    val isVisitorUpdated = pair.second
                    if (ZohoLiveChat.getApplicationManager() != null) {
                        val handler: Handler? = AppContextHolder.getMainHandler()
                        handler?.post(MainThreadTask(isVisitorUpdated, 1))
                    }
                }
            } catch (e: Throwable) {
                // Any exception while posting is logged and swallowed, so it cannot replace the
                // returned result.
                LiveChatUtil.log(e)
            }
        }

        return result
    }
}
