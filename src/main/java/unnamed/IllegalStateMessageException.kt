/*
 * An IllegalStateException subtype that takes only a message, with no cause.
 */
package unnamed

class IllegalStateMessageException(message: String) : IllegalStateException(message)
