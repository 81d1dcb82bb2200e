/*
 * Exposes SharedLists.items, read afresh on every access to sharedArrayList.
 */
package unnamed

object SharedArrayLists {
    val sharedArrayList: List<Any>
        get() = SharedLists.items
}
