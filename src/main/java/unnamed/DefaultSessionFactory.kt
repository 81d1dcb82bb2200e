/*
 * Builds a BrandResultProvider from the chat state current at each invocation.
 */
package unnamed

object SessionFactories {
    val DefaultSessionFactory: () -> BrandResultProvider = {
        BrandResultProvider(
            ChatDataProvider.getChatState()
        )
    }
}
