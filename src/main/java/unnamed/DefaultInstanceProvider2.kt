/*
 * Supplies the ConversationsRepository returned by getInstance for the application context.
 */
package unnamed

object DefaultInstanceProvider2 : () -> ConversationsRepository {
    override operator fun invoke(): ConversationsRepository {
        return ConversationsRepository.getInstance(AppConfig.appContext())
    }
}
