/*
 * Holds a ConversationsRepository2, exposed as a public JVM field.
 */
package unnamed

class ConversationsRepositoryHolder5(
    @JvmField val conversationsRepository: ConversationsRepository2
)
