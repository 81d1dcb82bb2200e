/*
 * Predicate that accepts any ItemCollection, returning true for every input.
 */
package unnamed

object AlwaysTrueLambda2 : (ItemCollection) -> Boolean {
    override fun invoke(it: ItemCollection): Boolean = true
}
