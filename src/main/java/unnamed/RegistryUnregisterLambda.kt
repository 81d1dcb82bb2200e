package unnamed

class RegistryUnregisterLambda(
    private val registered: Boolean,
    private val androidxRegistry: qed,
    private val key: String
) : Function0<Unit> {

    override fun invoke() {
        unregister()
    }

    /**
     * Removes the provider stored under [key] if it was registered.
     * Does nothing otherwise
     */
    fun unregister() {
        if (!registered) return
        val registryImpl = androidxRegistry.a
        // Removal runs under registryImpl.c's monitor, so other writers to d must lock the same
        // object.
        synchronized(registryImpl.c) {
            registryImpl.d.remove(key)
        }
    }
}
