/*
 * Holds only a private constructor, so outside code cannot instantiate it.
 */
package unnamed

class PrivateConstructorHolder4 {
    private constructor()
}
