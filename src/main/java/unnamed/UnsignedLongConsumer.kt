/*
 * Unwraps a PackedOffset2 to its Long value and hands it to consume.
 */
package unnamed

public object UnsignedLongConsumer : (PackedOffset2) -> Unit {
    override fun invoke(unsignedLong: PackedOffset2) {
        consume(unsignedLong.value)
    }

    private fun consume(unsignedLong: Long) {}
}
