/*
 * Sets timeout settings on each non-WebSocket request before passing it down the chain. A
 * per-request HttpTimeoutConfig found in the request's capabilities map is used first. If there is
 * none, a new one is created and stored only when the plugin has at least one default. Missing
 * values are filled from the plugin defaults and validated, and a finite request timeout starts a
 * coroutine that cancels the request when the time runs out.
 */
package unnamed

class TimeoutInterceptor(
    private val plugin: LoggingPlugin,
    private val scope: PluginConfig,
) {
    suspend operator fun invoke(chain: PluginChain, request: PluginRequest): ResultHolder {
        // The ws and wss schemes skip all timeout handling.
        if (request.url.scheme.name == "ws" || request.url.scheme.name == "wss") {
            return chain.proceed(request)
        }

        var config = ((request
            .attributes
            .getOrNull(EngineAttributes.capabilitiesKey) as Map<*, *>?)?.get(LoggingPlugin.capabilityKey) as HttpTimeoutConfig?)
            ?: if (
                (plugin.requestTimeoutMillis == null) &&
                (plugin.connectTimeoutMillis == null) &&
                (plugin.socketTimeoutMillis == null)
            ) {
                null
            } else {
                // computeIfAbsent creates the capabilities map when it is absent, so the new
                // config is stored in the request attributes.
                HttpTimeoutConfig().also {
                    (request
                        .attributes
                        .computeIfAbsent(EngineAttributes.capabilitiesKey, LinkedHashMapFactory) as MutableMap<Any?, Any?>)
                        .put(LoggingPlugin.capabilityKey, it)
                }
            }

        // Each field keeps its per-request value and falls back to the plugin default. Example: a
        // config with requestTimeoutMillis null and a plugin default of 5000 ends with 5000.
        if (config != null) {
            val connectTimeout = config.connectTimeoutMillis ?: plugin.connectTimeoutMillis
            HttpTimeoutConfig.validateTimeout(connectTimeout)
            config.connectTimeoutMillis = connectTimeout
            val socketTimeout = config.socketTimeoutMillis ?: plugin.socketTimeoutMillis
            HttpTimeoutConfig.validateTimeout(socketTimeout)
            config.socketTimeoutMillis = socketTimeout
            val requestTimeout = config.requestTimeoutMillis ?: plugin.requestTimeoutMillis
            HttpTimeoutConfig.validateTimeout(requestTimeout)
            config.requestTimeoutMillis = requestTimeout

            (requestTimeout ?: plugin.requestTimeoutMillis)?.let { timeout ->
                if (timeout != Long.MAX_VALUE) {
                    val executionContext = request.executionContext
                    // Runs only when the timeout is not Long.MAX_VALUE. The watcher sleeps for the
                    // timeout, then cancels the execution context with a RequestTimeoutException
                    // as the cause.
                    val killer = CoroutineLauncher.launch(scope) {
                        Delays.delay(timeout)
                        val ex = RequestTimeoutException(request)
                        NetworkLoggerHolder.logger.trace("Request timeout: ${request.url}")
                        executionContext.cancel(UtilityHelpers.newCancellation(ex.message!!, ex))
                    }

                    // Stops the watcher when the request completes, so it does not wait out the
                    // full timeout afterwards.
                    executionContext.invokeOnCompletion {
                        killer.cancel(null)
                    }
                }
            }
        }
        return chain.proceed(request)
    }
}
