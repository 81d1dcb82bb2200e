/*
 * Installs one plugin into a config and records the prepared instance in a shared registry kept in
 * the config's attributes.
 */
package unnamed

class PluginInstallLambda(
    private val plugin: Plugin,
) : Function1<PluginConfig, Unit> {
    override fun invoke(scope: PluginConfig) {
        // The registry is created only the first time; later installs reuse it.
        val pluginAttributes = scope.attributes.computeIfAbsent(
            PluginAttributeKeys.PLUGIN_REGISTRY,
            PluginAttributesFactory
        )
        // Throws NullPointerException when no configuration is registered under plugin.key.
        val config = scope.config.pluginConfigurations[plugin.key]!!
        val pluginInstance = plugin.prepare(config)

        plugin.install(pluginInstance, scope)
        // The instance is recorded only after install returns, so a failed install leaves no
        // registry entry.
        pluginAttributes.put(plugin.key, pluginInstance)
    }

}
