/*
 * Two helpers work on an HTTP response. One reads the body as a byte packet and decodes it with
 * the Content-Type charset, falling back to the given charset. The other completes the response's
 * job.
 */
package unnamed

import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class TextPacketReader {
    /**
     * Find a charset in the 'Content-Type' header and use it to parse the text.
     */

    companion object {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun readDecodedText(response: HttpResponse, charset: Charset): String {
            // The header charset wins. The charset argument is used only when there is no content
            // type or no charset can be taken from it.
            val contentTypeCharset = response.contentType()?.let { ListFactory.charset(it) } ?: charset
            val decoder = contentTypeCharset.newDecoder()
            val type = typeOf<BytePacket>()
            val packet = response.call()
                .readBody(TypeInfoFactory.create(type.javaType, BytePacket::class, type)) as BytePacket
            return decoder.decode(packet)
        }

        fun cancelChannelJob(response: HttpResponse) {
            // Throws if the context has no job or the job is not a RetryHandler.
            val job = response.coroutineContext[JobKey.KEY]!! as RetryHandler
            job.complete()
        }
    }
}
