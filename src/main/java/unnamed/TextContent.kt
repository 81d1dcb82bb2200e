/*
 * Encodes the text once at construction with the charset taken from contentType, or UTF-8 when
 * none is found. It then serves those bytes as the body, with their length and no headers.
 */
package unnamed

class TextContent(
    val text: String,
    override val contentType: LogFormatter
) : BytesHolder() {
    val bytes: ByteArray

    init {
        val charset = ListFactory.charset(contentType) ?: Charsets.UTF_8
        bytes = if (charset == Charsets.UTF_8) {
            StringEncoding.encodeUtf8(text)
        } else {
            EncoderSupport.encodeToByteArray(charset.newEncoder(), text, text.length)
        }
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun data(): ByteArray = bytes

    override val headers: Headers?
        get() = null

    override fun toString(): String = "TextContent[$contentType] \"${StringFormatting.truncate(30, text)}\""
}
