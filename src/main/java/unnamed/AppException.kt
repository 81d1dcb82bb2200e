/*
 * Throwable subclass, not an Exception, carrying only a message.
 */
package unnamed

class AppException(message: String) : Throwable(message)
