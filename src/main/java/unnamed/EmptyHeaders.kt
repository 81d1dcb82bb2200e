/*
 * Headers with no entries: every lookup returns null or an empty set, and toString prints the
 * empty entry set after the word Headers.
 */
package unnamed

object EmptyHeaders : Headers2 {
	override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

	override fun isEmpty(): Boolean = true

	override fun get(name: String): String? = null
	override fun getAll(name: String): List<String>? = null

	override fun names(): Set<String> = emptySet()

	override fun forEach(body: (String, List<String>) -> Unit) = forEachEntry(body)

	override fun toString(): String = "Headers ${entries()}"
}
