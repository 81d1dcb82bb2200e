/*
 * An internal Exception subclass carrying only a message, no cause.
 */
package unnamed

internal class MessageException2(
    message: String
) : Exception(message)
