/*
 * Supplies the MessageSyncer for the application from MobilistenInitProvider, throwing if that is
 * null.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

internal class MobilistenInstanceProvider3(val service: CallService2) : () -> MessageSyncer {
    override fun invoke() = MessageSyncer.getInstance(MobilistenInitProvider.application()!!)
}
