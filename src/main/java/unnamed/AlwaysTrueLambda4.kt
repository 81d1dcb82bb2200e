/*
 * A shared predicate with no arguments that returns true on every call.
 */
package unnamed

val alwaysTrue: () -> Boolean = { true }
