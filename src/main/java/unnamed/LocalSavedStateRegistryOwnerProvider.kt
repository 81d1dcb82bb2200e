/*
 * Resolves OWNER_PROVIDER once by calling the static getLocalSavedStateRegistryOwner getter
 * through reflection. A missing class or method, a deprecated getter, a result that is not a
 * StateProducer, or any thrown error all fall back to CompositionKey(ValueProvider(12)).
 */
package unnamed

object LocalSavedStateRegistryOwnerProvider {
    public val OWNER_PROVIDER: StateProducer =
        runCatching {
                val classLoader = LocalsAnchor::class.java.classLoader
                val cls = classLoader?.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                val method =
                    cls?.getMethod("getLocalSavedStateRegistryOwner")

                // A deprecated getter is not used
                val isDeprecated =
                    method?.annotations?.any { it is Deprecated } ?: true

                if (isDeprecated) {
                    null
                } else {
                    method?.invoke(null) as? StateProducer
                }
            }
            .getOrNull()
            ?: CompositionKey(ValueProvider(12))
}
