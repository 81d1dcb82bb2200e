/*
 * Declares a class that code outside it cannot instantiate and that has no members.
 */
package unnamed

class JournalConstants private constructor()
