/*
 * Empty class whose private constructor leaves no way to create instances.
 */
package unnamed

class NonInstantiable3 private constructor()
