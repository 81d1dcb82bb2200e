/*
 * An empty class with only a private constructor, so no instance can be created.
 */
package unnamed

class ReservedConstantsHolder private constructor()
