/*
 * Plugin spec that builds a LoggingPlugin from the configured timeout settings and installs it on
 * a client as a send interceptor.
 */
package unnamed

class ClientPluginInstaller : HttpPluginSpec<TimeoutSettings, LoggingPlugin> {

    override val key: PluginKey<LoggingPlugin>
        get() = LoggingPlugin.key

    override fun prepare(block: TimeoutSettings.() -> Unit) = TimeoutSettings().apply(block).let {
        LoggingPlugin(it.requestTimeoutMillis, it.connectTimeoutMillis, it.socketTimeoutMillis)
    }

    override fun install(plugin: LoggingPlugin, scope: NetworkClient) {
        val sendInterceptors = scope.sendPlugin() as SendInterceptors
        // Each install appends one more TimeoutInterceptor without checking for an existing one;
        // the cast above throws for any other send plugin type.
        sendInterceptors.interceptors.add(TimeoutInterceptor(plugin, scope, null))
    }
}
