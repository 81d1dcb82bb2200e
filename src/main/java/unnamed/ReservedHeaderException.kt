/*
 * Thrown for engine-controlled headers and catchable as IllegalArgumentException.
 */
package unnamed

class ReservedHeaderException(header: String) : IllegalArgumentException(
  "Header(s) $header are controlled by the engine and cannot be set explicitly"
)
