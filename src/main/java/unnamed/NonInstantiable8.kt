/*
 * Declares a class whose private constructor allows no outside instances.
 */
package unnamed

class NonInstantiable8 private constructor()
