/*
 * The private constructor blocks instantiation from outside the class.
 */
package unnamed

internal class NoInstances private constructor()
