/*
 * Declares a class whose private constructor keeps it from being instantiated.
 */
package unnamed

class NonInstantiable5 private constructor()
