/*
 * Installs four plugin and installer pairs into a registry in a fixed order, and only the third
 * installer is built from the repository.
 */
package unnamed

class HttpClientConfigurer2(val wmsRepository: WmsRepository) : Function1<PluginRegistry, Unit> {
    override fun invoke(registry: PluginRegistry) {
        registry.install(TimeoutPlugin, PluginInstaller)
        registry.install(LoggingPlugin, InfiniteTimeoutsInstaller)
        registry.install(ResponseValidatorPlugin, AuthHeaderInstaller(wmsRepository))
        registry.install(LogSink, ContentNegotiationInstaller2)
    }
}
