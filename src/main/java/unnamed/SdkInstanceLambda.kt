/*
 * Supplier returning SDKInstance.getInstance() on every call rather than caching it.
 */
package unnamed

object SdkInstanceLambda : () -> SDKInstance {
    override fun invoke(): SDKInstance = SDKInstance.getInstance()
}
