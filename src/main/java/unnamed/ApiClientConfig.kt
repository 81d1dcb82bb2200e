/*
 * Bundles base URL and user agent with lazily created client dependencies; the HTTP client and
 * Retrofit factories receive this config.
 */
package unnamed

public class ApiClientConfig(public val baseUrl: String, public val userAgent: String) {
    public val headersProvider = lazy(OkHttpClientFactory)

    public val jsonParser = lazy(LenientGsonProvider)

    public val logger = lazy(LoggerFactory)

    public val httpClient = lazy(HttpClientFactory(this))

    public val retrofitService = lazy(RetrofitServiceFactory(this))
}
