/*
 * Stores a registry under a key in the owner's map and returns an effect that carries the owner,
 * the key and the registry.
 */
package unnamed

/**
 * Function1 implementation that returns KeyRegistrationEffect.
 * Registers a key in the registry.
 */
class KeyRegistrationLambda(
    private val owner: KeyedRegistryOwner,
    private val key: Any,
    private val registry: KeyRegistry
) : Function1<ex4, dx4> {

    override fun invoke(scope: ex4): dx4 {

        // A repeated key fails at once with IllegalArgumentException before any state is touched,
        // so the registry already stored for that key stays in place.
        if (owner.registries.contains(key)) {
            val message = buildString {
                append("Key ")
                append(key)
                append(" was used multiple times ")
            }
            throw IllegalArgumentException(message)
        }

        // Any saved state under the key is dropped before the new registry is stored.
        owner.savedStates.remove(key)
        owner.registries.set(key, registry)

        return KeyRegistrationEffect(owner, 3, key, registry)
    }
}
