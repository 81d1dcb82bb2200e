/*
 * A class with no members, whose private constructor blocks outside instantiation.
 */
package unnamed

class EmptyHolder5 private constructor()
