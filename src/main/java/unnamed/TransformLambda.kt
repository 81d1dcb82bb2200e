/*
 * Copies a bundle's entries into a new PermissionsStore, applies the suspending transform to it
 * and returns that store.
 */
package unnamed

private class TransformLambda(
    private val transform: suspend (PermissionsStore) -> Unit
) {
    suspend operator fun invoke(bundle: EventBundle): PermissionsStore {
        val store = PermissionsStore(bundle.entries().toMutableMap(), false)
        transform(store)
        return store
    }
}
