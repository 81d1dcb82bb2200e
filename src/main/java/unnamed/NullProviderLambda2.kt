package unnamed

import kotlin.jvm.functions.Function0

/**
 * Returns an [ActivityResultRegistryOwner] owner provider that provides `null`.
 */
internal object NullProviderLambda2 : Function0<ActivityResultRegistryOwner?> {
    /**
     * This always returns null, so callers must cope with having no registry owner.
     */
    override fun invoke() = null
}
