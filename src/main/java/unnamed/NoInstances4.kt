/*
 * Declares a class with a private constructor, so outside code cannot create instances.
 */
package unnamed

class NoInstances4 private constructor()
