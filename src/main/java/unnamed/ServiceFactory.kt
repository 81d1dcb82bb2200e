/*
 * Creates a VisitorMessagesApi implementation from the shared Retrofit instance on every call.
 */
package unnamed

object ServiceFactory : () -> VisitorMessagesApi {
    override fun invoke(): VisitorMessagesApi = MessageExtrasMapper.retrofit.create(VisitorMessagesApi::class.java)
}
