/*
 * Sets the request, socket and connect timeouts of a TimeoutConfiguration to the same value. Each
 * value passes through checkTimeout just before it is assigned.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public object TimeoutConfigInstaller : Lambda<Unit>(1), Function1<TimeoutConfiguration, Unit> {
    override fun invoke(config: TimeoutConfiguration) {
        // 30_000 milliseconds is 30 seconds.
        val timeout: Long? = 30_000L
        TimeoutConfiguration.checkTimeout(timeout)
        config.requestTimeoutMillis = timeout
        TimeoutConfiguration.checkTimeout(timeout)
        config.socketTimeoutMillis = timeout
        TimeoutConfiguration.checkTimeout(timeout)
        config.connectTimeoutMillis = timeout
    }
}
