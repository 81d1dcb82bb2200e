/*
 * Function object that returns the MessageSender3 instance for the application held by
 * MobilistenInitProvider.
 */
package unnamed

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider

private object ChatSdkProvider : () -> MessageSender3 {
    override fun invoke(): MessageSender3 {
        // The `!!` throws if no application is set yet.
        val application: Application = MobilistenInitProvider.application()!!
        return MessageSender3.getInstance(application)
    }
}
