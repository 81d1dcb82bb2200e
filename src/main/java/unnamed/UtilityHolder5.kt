/*
 * Declares an empty class whose private constructor blocks outside instantiation.
 */
package unnamed

internal class UtilityHolder5 private constructor()
