/*
 * Has a private constructor and no members, so it cannot be instantiated.
 */
package unnamed

public class NonInstantiable2 private constructor()
