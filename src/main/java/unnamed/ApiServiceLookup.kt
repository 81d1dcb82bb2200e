/*
 * Each call creates a fresh ApiService implementation from the shared instance in GsonHolder.
 */
package unnamed

object ApiServiceLookup : () -> ApiService
{

    override fun invoke(): ApiService = GsonHolder.instance.create(ApiService::class.java)
}
