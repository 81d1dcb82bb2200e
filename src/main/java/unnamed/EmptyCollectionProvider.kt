/*
 * Returns the one shared empty immutable collection, typed for any element type.
 */
package unnamed

class EmptyCollectionProvider private constructor() {

    internal fun <E> emptyOf(): ImmutableCollectionBase<E> = ImmutableCollectionImpl.EMPTY
}
