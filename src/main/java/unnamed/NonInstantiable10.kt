/*
 * Class with only a private constructor and no members, so outside code cannot create it.
 */
package unnamed

class NonInstantiable private constructor()
