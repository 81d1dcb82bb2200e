/*
 * A builder action that does nothing, for callers that keep the builder's defaults.
 */
package unnamed

public inline val EmptyBuilderAction: TypedChannelExtractorConfigurationBuilder.() -> Unit
        get() = {}
