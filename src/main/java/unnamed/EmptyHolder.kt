/*
 * Declares a singleton with no members, state or behavior.
 */
package unnamed

object EmptyHolder {



}
