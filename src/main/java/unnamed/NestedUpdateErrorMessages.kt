/*
 * Exposes the nested-update message of NestedUpdateGuard, read through a getter on each access.
 */
package unnamed

internal object NestedUpdateErrorMessages {
    internal val NESTED_UPDATE_ERROR_MESSAGE: String
        get() = NestedUpdateGuard.NESTED_UPDATE_MESSAGE
}
