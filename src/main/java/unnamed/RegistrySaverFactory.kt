package unnamed

class RegistrySaverFactory {

    /**
     * Saver that stores the holder's registry values, or nothing when there are none,
     * and restores a holder bound to [parentRegistry] and [wrappedHolder].
     */
    fun saver(parentRegistry: KeyRegistry, wrappedHolder: WrappedHolder): yed<ScopedStateHolder, *> =
        bfd(
            0,
            { _: dfd, holder: ScopedStateHolder ->
                val acceptableScopeValue = holder.collectRegistryValues()
                // An empty map becomes null so nothing is saved; restore then never receives an
                // empty map.
                if (acceptableScopeValue.isEmpty()) null else acceptableScopeValue
            },
            { restored: Map<String, List<Any?>> -> ScopedStateHolder(parentRegistry, restored, wrappedHolder) }
        )
}
