/*
 * Supplies the Application on each call from MobilistenInitProvider, throwing if none is set yet.
 */
package unnamed

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider

object ApplicationProvider : () -> Application {
    override fun invoke(): Application {
        return MobilistenInitProvider.application()!!
    }
}
