/*
 * Adds each key-value pair it receives to the connection as a request property; addRequestProperty
 * keeps earlier values for the key.
 */
package unnamed

import java.net.HttpURLConnection

internal class RequestHeaderSetter(
    private val connection: HttpURLConnection,
) : Function2<String, String, Unit> {
    override fun invoke(key: String, value: String) {
        connection.addRequestProperty(key, value)
    }
}
