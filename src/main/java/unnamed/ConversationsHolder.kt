/*
 * Holds one ConversationsRepository2, which is exposed as a read-only property.
 */
package unnamed

class ConversationsHolder(val conversationsRepository: ConversationsRepository2)
