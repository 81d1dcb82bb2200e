/*
 * Reports the offending header character at position, with its code masked to the low byte.
 */
package unnamed

class IllegalHeaderValueException(val headerValue: String, val position: Int) : IllegalArgumentException(
    "Header value '$headerValue' contains illegal character '${headerValue[position]}' " +
            "(code ${headerValue[position].code and 0xFF})"
)
