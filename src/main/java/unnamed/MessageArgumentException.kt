/*
 * An IllegalArgumentException subtype that callers can catch separately, carrying only a message.
 */
package unnamed

class MessageArgumentException(message: String) : IllegalArgumentException(message)
