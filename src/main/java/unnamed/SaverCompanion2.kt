/*
 * Exposes saverInstance through a read-only saver property, which reads it on every access.
 */
package unnamed

internal object SaverCompanion2 {
    val saver: LazyInitializer
        get() = saverInstance
}
