/*
 * Sends each message passed to a straight to OkHttp's current Platform logger.
 */
package unnamed

import okhttp3.internal.platform.Platform

class PlatformLogger : q9a {
    override fun a(message: String) {
        Platform.Companion.get().log(message)
    }
}
