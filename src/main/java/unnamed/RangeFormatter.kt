/*
 * Formats a range as text, for example start 2 and end 5 give "[2, 5)".
 */
package unnamed

object RangeFormatter : (Range2) -> CharSequence {
	override fun invoke(range: Range2): CharSequence {
		return buildString {
			append("[")
			append(range.start)
			append(", ")
			append(range.end)
            append(')')
		}
	}
}
