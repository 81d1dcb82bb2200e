/*
 * Each call builds a fresh lenient configuration and wraps the result in a new GsonAdapterFactory.
 */
package unnamed

object LenientGsonProvider : () -> GsonAdapterFactory {

    override fun invoke(): GsonAdapterFactory {
        GsonConfigBuilder().apply {
            setLenient = true
        }.create().let { gson ->
            return GsonAdapterFactory(gson = gson)
        }
    }
}
