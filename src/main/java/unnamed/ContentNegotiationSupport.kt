package unnamed

import kotlin.reflect.KClass

/** Logger and the fixed set of body types used by content negotiation. */
object ContentNegotiationSupport {
    @JvmField
    val LOG: PluginLogger = PluginLoggers.getLogger("io.ktor.client.plugins.contentnegotiation.ContentNegotiation")

    /**
     * Membership is checked by exact KClass, so a subclass of a listed type is not itself in the
     * set.
     */
    @JvmField
    val SUPPORTED_TYPES: Set<KClass<*>> = setOf(
        ByteArray::class, String::class, RawBodyType::class, DeferredValue::class, AbstractHolder::class,
    )
}
