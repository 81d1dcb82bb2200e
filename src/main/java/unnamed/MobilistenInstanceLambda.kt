/*
 * Supplies the MobilistenClient instance for the application from MobilistenInitProvider, failing
 * with a NullPointerException when application() is null.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

class MobilistenInstanceLambda(
    private val videoBridge: VideoBridge,
) : Function0<MobilistenClient> {
    override fun invoke(): MobilistenClient {
        return MobilistenClient.getInstance(MobilistenInitProvider.application()!!)
    }
}
