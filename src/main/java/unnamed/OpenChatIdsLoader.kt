/*
 * Suspending function object that ignores its scope and returns LiveChatUtil.getAllOpenChatIds().
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil

object OpenChatIdsLoader : suspend (LaunchScope) -> ArrayList<String> {
    override suspend operator fun invoke(scope: LaunchScope): ArrayList<String> {
        return LiveChatUtil.getAllOpenChatIds()
    }
}
