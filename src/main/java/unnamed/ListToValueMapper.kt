/*
 * Builds an io8 from a list ordered line height, trim, mode.
 */
package unnamed

object ListToValueMapper : Function1<Any?, io8> {
    override fun invoke(value: Any?): io8 {
        val list = value as List<*>
        val lineHeight = (list[0] as LineHeightValue?)!!.value
        val trim = (list[1] as TrimValue?)!!.value
        val mode = (list[2] as ModeValue?)!!.value
        // The io8 constructor takes trim before line height.
        return io8(trim, lineHeight, mode)
    }
}
