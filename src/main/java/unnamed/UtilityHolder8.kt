/*
 * Declares a class whose private constructor prevents instances from being created outside it.
 */
package unnamed

class UtilityHolder8 private constructor()
