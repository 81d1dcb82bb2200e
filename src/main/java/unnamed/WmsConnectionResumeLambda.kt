/*
 * Callback that resumes a waiting coroutine with the connection flag, logging before and after the
 * resume.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WmsConnectionResumeLambda(
    private val continuation: Continuation<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(connected: Boolean) {
        LiveChatUtil.log("WmsConnection, awaitForWmsConnection, connected: $connected")
        // The suspended call returns connected, and the second log runs only after resume returns.
        continuation.resume(connected)
        LiveChatUtil.log("WmsConnection, awaitForWmsConnection, resume")
    }
}
