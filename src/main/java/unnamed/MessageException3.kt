/*
 * Exception subtype that passes its message to MessageException and adds nothing else.
 */
package unnamed

class MessageException3(message: String) : MessageException(message)
