package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.data.messages.repository.MessageRepository
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

/*
 * Other names this package uses for the conversations and messages repositories: the repository
 * interface, and the data-layer classes that implement it.
 */

typealias ConversationsRepository2 = BaseConversationsRepository

typealias IConversationsRepository2 = BaseConversationsRepository

typealias ConversationsRepositoryImpl = ConversationsRepository

typealias ConversationRepository2 = ConversationsRepository

typealias MessageRepositoryImpl = MessageRepository
