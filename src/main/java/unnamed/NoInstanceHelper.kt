/*
 * Code outside the class cannot call its only constructor.
 */
package unnamed

class NoInstanceHelper private constructor()
