/*
 * Supplier that returns null as the ImageSize on every call.
 */
package unnamed

object NullProviderLambda : Function0<ImageSize?> {
    override fun invoke(): ImageSize? = null
}
