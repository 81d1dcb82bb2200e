/*
 * Builds image cache keys for Uri data: android.resource URIs get the configuration's night-mode
 * bits appended, so light and dark variants of one resource get different keys, while any other
 * URI is keyed by its plain string.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.content.res.Configuration

class ResourceUriKeyer : Keyer {
    override fun key(data: Any, options: RequestOptions): String {
        // Non-Uri data throws ClassCastException.
        val uri = data as Uri
        if (uri.scheme == "android.resource") {
            val queryValue = uri.toString()
            val configuration = options.context.resources.configuration
            // Read only for its class-initialisation side effect
            val bitmapConfigs: Array<Bitmap.Config> = BitmapConfigUtils.configs
            val uiMode =
                configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return "$queryValue-$uiMode"
        } else {
            return uri.toString()
        }
    }
}
