/*
 * Has only a private constructor and no members, so it cannot be instantiated from outside.
 */
package unnamed

class UtilityHolder9 private constructor()
