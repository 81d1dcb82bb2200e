/*
 * Declares a class whose only constructor is private, so no outside code can create instances.
 */
package unnamed

class PrivateConstructorHolder2 private constructor()
