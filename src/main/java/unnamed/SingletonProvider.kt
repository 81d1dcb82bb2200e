/*
 * Creates the shared SalesIQApiClient on first use while holding its lock, then keeps returning
 * the stored instance.
 */
package unnamed

object SingletonProvider {
    internal fun getInstance(): SalesIQApiClient {
        return synchronized(SalesIQApiClient.lock) {
            SalesIQApiClient.instance ?: SalesIQApiClient().also { SalesIQApiClient.instance = it }
        }
    }
}
