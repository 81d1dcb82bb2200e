/*
 * Maps a list of a Boolean then a StyleFlags to PlatformParagraphStyle(flags value, boolean); a
 * null item throws.
 */
package unnamed

object ValueTupleMapper : (Any?) -> PlatformParagraphStyle {
    override fun invoke(it: Any?): PlatformParagraphStyle {
        val list = it as List<Any>
        val first = (list[0] as Boolean?)!!
        val second = (list[1] as StyleFlags?)!!

        return PlatformParagraphStyle(second.value, first)
    }
}
