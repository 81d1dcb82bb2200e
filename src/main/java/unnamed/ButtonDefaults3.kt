/*
 * Declares a class whose only constructor is private, so it can't be instantiated from outside.
 */
package unnamed

class ButtonDefaults3 private constructor()
