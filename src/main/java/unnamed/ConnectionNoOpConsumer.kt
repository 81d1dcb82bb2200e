/*
 * A function object that accepts an HTTPS connection and leaves it unchanged.
 */
package unnamed

import javax.net.ssl.HttpsURLConnection

internal object ConnectionNoOpConsumer : (HttpsURLConnection) -> Unit {

    override fun invoke(connection: HttpsURLConnection) {
    }
}
