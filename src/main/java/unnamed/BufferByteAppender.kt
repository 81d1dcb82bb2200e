/*
 * Appends each byte, formatted by ByteFormat, to the wrapped StringBuilder.
 */
package unnamed

class BufferByteAppender(private val builder: StringBuilder) : (Byte) -> Unit {

    override fun invoke(value: Byte) {
        builder.append(ByteFormat.format(value))
    }
}
