/*
 * Returns a request setup block that adds JSON content headers plus User-Agent and x-bundle-id
 * from the config, throwing ApiException2 when either value is empty.
 */
package unnamed

internal fun DefaultHeadersPlugin(config: ConferenceService): RequestSetup.() -> Unit = {
    addOptionalAttribute("Content-Type", ContentTypes.request)
    addOptionalAttribute("Accept", "application/json")
    addOptionalAttribute("Accept-Encoding", "identity")
    config.userAgent.takeIf { it.isNotEmpty() }?.let { agent ->
        addOptionalAttribute("User-Agent", agent)
    } ?: throw ApiException2("User agent must not be empty")
    config.clientId.takeIf { it.isNotEmpty() }?.let { app ->
        addOptionalAttribute("x-bundle-id", app)
    } ?: throw ApiException2("Package name must not be empty")
}
