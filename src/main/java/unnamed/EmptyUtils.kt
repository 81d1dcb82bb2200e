/*
 * A class with only a private constructor, so it cannot be instantiated.
 */
package unnamed

class EmptyUtils private constructor()
