package unnamed

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository

/**
 * The app's message repository, as the message use cases here name it.
 */
typealias MessageRepository2 = BaseMessageRepository
