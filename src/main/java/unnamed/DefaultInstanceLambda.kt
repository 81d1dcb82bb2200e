/*
 * Holds a lambda that builds a new state from StateFactory.createState(1) on each call.
 */
package unnamed

val DefaultInstanceLambda: () -> MutableState<*> = { StateFactory.createState(1) }
