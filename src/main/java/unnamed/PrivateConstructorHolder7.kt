/*
 * Declares an empty class whose private constructor blocks outside instantiation.
 */
package unnamed

class PrivateConstructorHolder7 private constructor()  {
}
