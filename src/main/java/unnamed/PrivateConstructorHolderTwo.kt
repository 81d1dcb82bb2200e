/*
 * Has only a private constructor, so no outside code can create an instance.
 */
package unnamed

class PrivateConstructorHolderTwo private constructor()
