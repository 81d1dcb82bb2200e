/*
 * Declares a class whose private constructor blocks creating instances from outside it.
 */
package unnamed

class UtilityHolder2 private constructor()
