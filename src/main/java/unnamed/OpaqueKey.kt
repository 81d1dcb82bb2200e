/*
 * Wraps one string so instances compare, hash and print by its value.
 */
package unnamed

data class OpaqueKey(
    val key: String
)
