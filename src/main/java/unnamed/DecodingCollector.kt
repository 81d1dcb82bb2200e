/*
 * Decodes each emitted value, which must be a StreamDecoder, with the stored charset, parser and
 * buffer, then forwards the result upstream.
 */
package unnamed

import java.nio.charset.Charset

class DecodingCollector(
    private val upstream: FlowCollector4<Any?>,
    private val charset: Charset,
    private val parser: DecoderFactory,
    private val config: StreamBuffer
) : FlowCollector4<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as StreamDecoder).decode(charset, parser, config))
    }
}
