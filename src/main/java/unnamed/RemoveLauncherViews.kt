/*
 * Removes launcher views from the window manager after a 10 ms delay, logging every list item.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil

class RemoveLauncherViews(private val list: List<Any>) {

   suspend fun run() {
        try {
            Delays.delay(10L)
            for (item in list) {
                if(item is FabContainer) LauncherManager.windowManager?.removeViewImmediate(item.view)
                else if(item is SecondaryFabContainer) LauncherManager.windowManager?.removeViewImmediate(item.view)
                LiveChatUtil.log("LauncherLogs "+item.hashCode()+" removed")
            }
        } catch (e: Throwable) {
            ErrorReporter.report(LauncherRemovalFailure())
        }
    }
}
