/*
 * Installs pipeline interceptors: a session start handler on the send phase, then a session end
 * handler and an input stream collector on the receive phase, in that order.
 */
package unnamed

object PluginInstallBlock: (PluginConfig) -> Unit {

    override fun invoke(config: PluginConfig) {
        val handlers = SessionHandlers.shared
        config.sendPipeline.intercept(PluginEvents.sendPhase, SessionStartHandler(null))
        config.receivePipeline.apply {
            intercept(PluginEvents.receivePhase, SessionEndHandler(null))
            intercept(PluginEvents.receivePhase, InputStreamCollector(null))
        }
    }
}
