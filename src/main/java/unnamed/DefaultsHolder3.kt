/*
 * Exposes DrawableTransition's default instance, read again on each access.
 */
package unnamed

object DefaultsHolder3 {
    val default: DrawableTransition
        get() = DrawableTransition.defaultInstance
}
