/*
 * Supplies the Application returned by MobilistenInitProvider and throws NullPointerException when
 * that call returns null.
 */
package unnamed

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider

object    GetApplicationLambda: () -> Application {
 override fun invoke(): Application {
    val application:Application? =
        MobilistenInitProvider.application()
 return application!!}
}
