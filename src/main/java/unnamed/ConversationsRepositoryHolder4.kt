/*
 * Holds the given conversations repository as a public ConversationsInteractor2 field.
 */
package unnamed

public class ConversationsRepositoryHolder4(
    conversationsRepository : ConversationsRepository) {

    @JvmField
    public val repository : ConversationsInteractor2 = conversationsRepository

}
