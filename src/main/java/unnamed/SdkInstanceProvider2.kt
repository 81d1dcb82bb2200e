/*
 * Supplies the MessageSender3 instance for the application and throws if the application is null.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object SdkInstanceProvider2 : () -> MessageSender3 {
    override fun invoke() = MessageSender3.getInstance(
        MobilistenInitProvider.application()!!
    )
}
