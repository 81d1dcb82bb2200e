/*
 * Turns each emitted StreamDecoder into a MetadataDataSource that decodes elements with the given
 * charset and converter, then forwards it upstream. For any other charset or target type it emits
 * null instead. Any other value type fails the cast with ClassCastException.
 */
package unnamed

import java.nio.charset.Charset

import kotlin.text.Charsets

class DecodingFlowCollector2(
    val upstream: ResultCollector,
    val converter: LogFormatter,
    val charset: Charset,
    val typeInfo: DecoderFactory,
    val extra: Any?
) : ResultCollector {

    override suspend fun emit(value: Any?) {
        val decoder = value as StreamDecoder
        val responseCharset = Charsets.b
        if (charset == responseCharset && typeInfo.type == StreamContent::class) {
            val reifiedType = AppUtils.reifiedKType(typeInfo)
            val responseDeserializer = SerializerLookup.serializerForTypeInfo(decoder.format.module, reifiedType)
            val channel = MetadataDataSource(
                DecodeElementsBlock(decoder, extra, responseDeserializer, charset, null),
                ListFactory.decodeWith(converter, charset)
            )
            upstream.emit(channel)
        } else {
            upstream.emit(null)
        }
    }
}
