/*
 * Restores an EditorValue from a saved list of two items: the styled text first and the packed
 * range second, with null as the third value.
 */
package unnamed

object TimedEntryMapper : (Any?) -> EditorValue {
    override fun invoke(o: Any?): EditorValue {
        val list = o as List<Any?>
        val first = list[0]
        // A false or null entry reaches !! and throws, so both entries must be present and
        // restorable.
        val text = (if (first == false || first == null) null
        else (FieldUtils.textSaver.restore as (Any) -> Any?).invoke(first) as StyledText?)!!
        val second = list[1]
        val range = (if (second == false || second == null) null
        else (FieldUtils.rangeSaver.restore as (Any) -> Any?).invoke(second) as PackedRange?)!!
        return EditorValue(
            text,
            range.packedValue,
            null
        )
    }
}
