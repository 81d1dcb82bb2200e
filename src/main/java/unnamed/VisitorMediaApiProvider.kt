/*
 * Fetches VisitorMediaApi by class from MessageExtrasMapper's serviceLocator on every call,
 * without caching.
 */
package unnamed

object VisitorMediaApiProvider : () -> VisitorMediaApi {
    override fun invoke(): VisitorMediaApi = MessageExtrasMapper.Companion.serviceLocator[VisitorMediaApi::class.java]
}
