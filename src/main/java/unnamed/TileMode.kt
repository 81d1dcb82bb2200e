/*
 * Exposes tile mode codes as Int properties: Clamp is 0, and the others come from
 * ScrollPinnedState.
 */
package unnamed

class TileMode private constructor() {
    val Repeated: Int
        get() = ScrollPinnedState.REPEATED

    val Mirror: Int
        get() = ScrollPinnedState.MIRROR

    val Clamp: Int
        get() = 0

    val Decal: Int
        get() = ScrollPinnedState.DECAL
}
