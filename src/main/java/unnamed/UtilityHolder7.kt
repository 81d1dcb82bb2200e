/*
 * Declares a class whose only constructor is private, so no other code can create instances.
 */
package unnamed

class UtilityHolder7 private constructor()
