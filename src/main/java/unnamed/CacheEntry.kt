/*
 * Holds the metadata of a cached HTTP response (request and response times, whether a handshake
 * was present, and the headers) and moves it to and from a line-based text form. One constructor
 * copies these from an OkHttp Response. The other parses the lines writeTo produces, in the same
 * order: two timestamps, a handshake flag, a header count, then one "name: value" line per header.
 * The Cache-Control and Vary views are parsed lazily on first use, without synchronization.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Response

class CacheEntry {

    val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(this@CacheEntry.headers)
    }

    val cachedVaryHeaders by lazy(LazyThreadSafetyMode.NONE) {
        val vary = this@CacheEntry.headers["Vary"]
        if (vary != null) {
            // For "Vary: Accept, Origin" this yields the set {"Accept", "Origin"}.
            return@lazy vary.split(',').map { it.trim() }.toSet()
        }
        return@lazy emptySet<String>()
    }

    val sentRequestAtMillis: Long
    val receivedResponseAtMillis: Long
    val hasHandshake: Boolean
    val headers: Headers

    constructor(source: LineSource) {
        this.sentRequestAtMillis = source.readLine(Long.MAX_VALUE).toLong()
        this.receivedResponseAtMillis = source.readLine(Long.MAX_VALUE).toLong()
        // Any positive number counts as a handshake; writeTo only ever writes 1 or 0.
        this.hasHandshake = source.readLine(Long.MAX_VALUE).toInt() > 0
        val headerLines = source.readLine(Long.MAX_VALUE).toInt()

        val headersBuilder = Headers.Builder()
        for (i in 0 until headerLines) {
            val line = source.readLine(Long.MAX_VALUE)
            val configs = BitmapConfigs.all
            val colonIndex = StringUtils3.indexOfChar(line, ':', 0, 6)
            if (colonIndex != -1) {
                val name = StringUtils3.trimmed(line.substring(0, colonIndex)).toString()
                val value = line.substring(colonIndex + 1)
                // The name is the trimmed text before the first colon, and the value is everything
                // after it; non-ASCII characters are accepted in the value.
                headersBuilder.addUnsafeNonAscii(name, value)
            } else {
                // A header line without a colon aborts the whole read.
                throw IllegalArgumentException("Unexpected header: $line".toString())
            }
        }
        this.headers = headersBuilder.build()
    }

    constructor(response: Response) {
        this.sentRequestAtMillis = response.sentRequestAtMillis
        this.receivedResponseAtMillis = response.receivedResponseAtMillis
        this.hasHandshake = response.handshake != null
        this.headers = response.headers
    }

    fun writeTo(sink: LineSink) {
        sink.writeDecimal(this.sentRequestAtMillis)
        // Byte 10 is the newline that ends every field line, matching the readLine calls in the
        // parsing constructor.
        sink.writeByte(10)
        sink.writeDecimal(this.receivedResponseAtMillis)
        sink.writeByte(10)
        sink.writeDecimal(if (this.hasHandshake) 1L else 0L)
        sink.writeByte(10)
        val headerCount = this.headers.size
        sink.writeDecimal(headerCount.toLong())
        sink.writeByte(10)
        for (i in 0 until headerCount) {
            sink.writeText(this.headers.name(i))
            sink.writeText(": ")
            sink.writeText(this.headers.value(i))
            sink.writeByte(10)
        }
    }
}
