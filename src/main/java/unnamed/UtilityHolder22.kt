/*
 * Declares a singleton with no members, so referring to it runs no code of its own.
 */
package unnamed

object UtilityHolder22
