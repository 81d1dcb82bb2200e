/*
 * Encoder that writes values to a TextOutput under one key, in one of two modes chosen by the
 * constructor. Kind 0 wraps strings together with a type descriptor. Kind 1 writes byte, short,
 * int and long values as unsigned decimal text. Any call the active mode does not handle falls
 * through to the superclass.
 */
package unnamed

internal class UnsignedTextEncoder private constructor(
    val kind: Int,
    val output: TextOutput,
    val key: String,
    val context: Any?
) : ThemeUtils2() {

    // Writes unsigned integral values as decimal text
    constructor(output: TextOutput, key: String) : this(1, output, key, output.config.module)

    /**
     * Kind 0 mode: strings carry the given descriptor as their context.
     */
    constructor(output: TextOutput, key: String, context: TypeDescriptor) : this(0, output, key, context)

    override val serializersModule: SelectDialogBinding
        get() = when (kind) {
            0 -> output.config.module
            else -> context as SelectDialogBinding
        }

    override fun encodeString(value: String) {
        when (kind) {
            0 -> {
                val stringValue = TextValue(value, false, context as TypeDescriptor)
                output.write(stringValue, key)
            }
            else -> super.encodeString(value)
        }
    }

    override fun encodeByte(value: Byte) {
        when (kind) {
            // Masking reads the bits as unsigned, so byte -1 becomes 255 and short -1 becomes
            // 65535.
            1 -> emitString((value.toInt() and 0xFF).toString())
            else -> super.encodeByte(value)
        }
    }

    override fun encodeShort(value: Short) {
        when (kind) {
            1 -> emitString((value.toInt() and 0xFFFF).toString())
            else -> super.encodeShort(value)
        }
    }

    override fun encodeInt(value: Int) {
        when (kind) {
            // Widening to Long before masking keeps all 32 bits as a non-negative number, so -1
            // prints as 4294967295.
            1 -> emitString((value.toLong() and 0xFFFFFFFFL).toString())
            else -> super.encodeInt(value)
        }
    }

    override fun encodeLong(value: Long) {
        when (kind) {
            1 -> when {
                value == 0L -> emitString("0")
                value > 0L -> emitString(value.toString())
                else -> {
                    val buffer = CharArray(java.lang.Long.SIZE)
                    var i = buffer.size
                    var runningValue = value
                    val divisor = 10

                    // extract last digit eagerly
                    val digit = (runningValue - divisor * ((runningValue ushr 1) / (divisor ushr 1))).toInt()
                    buffer[--i] = Character.forDigit(digit, 10)

                    // now compute as a positive
                    runningValue = (runningValue ushr 1) / (divisor ushr 1)
                    // The quotient is now non-negative, so ordinary division yields the remaining
                    // digits right to left into the 64-character buffer.
                    while (runningValue > 0) {
                        buffer[--i] = Character.forDigit((runningValue % divisor).toInt(), 10)
                        runningValue /= divisor
                    }

                    emitString(String(buffer, i, buffer.size - i))
                }
            }
            else -> super.encodeLong(value)
        }
    }

    fun emitString(strValue: String) {
        val value = TextValue(strValue, false, null)
        output.write(value, key)
    }
}
