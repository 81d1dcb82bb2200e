/*
 * Renders an element as text, or "(this)" when it is the owner itself.
 */
package unnamed

private class SelfReferenceFormatter(private val owner: HashSetBase) : (Any?) -> CharSequence {
    override fun invoke(obj: Any?): String {
        if (obj === owner) return "(this)"
        return obj.toString()
    }
}
