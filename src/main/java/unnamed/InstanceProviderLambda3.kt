/*
 * A no-argument function object that returns ChatApi.getInstance() on each call.
 */
package unnamed

object InstanceProviderLambda3 : () -> ChatApi {
    override operator fun invoke(): ChatApi = ChatApi.getInstance()
}
