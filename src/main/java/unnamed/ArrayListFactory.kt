/*
 * Supplies a new, empty mutable list of entries on each call.
 */
package unnamed

object ArrayListFactory : () -> List<NavEntry> {
    override fun invoke(): List<NavEntry> {
        return ArrayList()
    }
}
