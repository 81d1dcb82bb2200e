/*
 * Declares an open ClientException subtype that carries only a message and can be subclassed.
 */
package unnamed

public open class MessageException(message: String): ClientException(message)
