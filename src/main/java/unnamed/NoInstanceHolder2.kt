/*
 * Declares a class whose only constructor is private, with no members.
 */
package unnamed

class NoInstanceHolder private constructor()
