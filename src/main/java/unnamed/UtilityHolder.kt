/*
 * Has no members, and its private constructor blocks instantiation from outside.
 */
package unnamed

class UtilityHolder private constructor()
