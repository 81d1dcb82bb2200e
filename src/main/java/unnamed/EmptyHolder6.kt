/*
 * Private constructor and no members, so no instance can be created.
 */
package unnamed

class EmptyHolder6 private constructor()
