/*
 * Sets the config's request, socket and connect timeouts to Long.MAX_VALUE.
 */
package unnamed

object InfiniteTimeoutsInstaller : (HttpTimeoutConfig) -> Unit {
	override fun invoke(config: HttpTimeoutConfig) {
		config.requestTimeoutMillis = Long.MAX_VALUE
		config.socketTimeoutMillis = Long.MAX_VALUE
		config.connectTimeoutMillis = Long.MAX_VALUE
	}
}
