/*
 * Installs four client plugins into the registry, each under its key with a fixed installer; only
 * DefaultHeadersPlugin receives the environment.
 */
package unnamed

internal class HttpClientConfigurer(private val environment: ConferenceService) : Function1<PluginRegistry, Unit> {
    override fun invoke(p1: PluginRegistry) {
        p1.install(TimeoutPlugin.key, PluginInstaller2.instance)
        p1.install(LoggingPlugin.key, TimeoutConfigInstaller.instance)
        p1.install(ResponseValidatorPlugin.key, DefaultHeadersPlugin(environment))
        p1.install(LogSink.key, ClientCallbackConfig.instance)
    }
}
