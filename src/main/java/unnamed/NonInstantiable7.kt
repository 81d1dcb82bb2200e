/*
 * Declares a class whose only constructor is private, which blocks outside instantiation.
 */
package unnamed

public class NonInstantiable7 private constructor()
