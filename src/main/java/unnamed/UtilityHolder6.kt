/*
 * Holds no members, and its private constructor means it cannot be instantiated from outside.
 */
package unnamed

class UtilityHolder6 private constructor()
